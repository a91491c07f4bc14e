/*
 * Binds the views of SelectPhotoActivity's layout into the activity's public fields, and later
 * clears them. The constructor looks up each view by resource id under the given root and casts it
 * to its field's type. unbind then nulls every one of those fields, and it works only once for
 * each binding object. The fields are filled only between construction and unbind.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;
import com.elrovan.app.weight.CurtainView;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which activity to clear. It is set to null by unbind, which is how a
     * repeated call is detected.
     */
    public SelectPhotoActivity target;

    public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view is not of
        // the given class. The quoted field name goes into that error, so a layout that drops or
        // retypes a view fails here at bind time.
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.ll_select_photo = Utils.findRequiredViewAsType(source, R.id.ll_select_photo, "field 'll_select_photo'", LinearLayout.class);
        target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_xzzp = Utils.findRequiredViewAsType(source, R.id.ll_xzzp, "field 'll_xzzp'", LinearLayout.class);
        target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
        target.ll_repair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'll_repair'", LinearLayout.class);
        target.ll_free = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'll_free'", LinearLayout.class);


        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.tv_freenum = Utils.findRequiredViewAsType(source, R.id.tv_freenum, "field 'tv_freenum'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);


        target.iv_fix_img = Utils.findRequiredViewAsType(source, R.id.iv_fix_img, "field 'iv_fix_img'", ImageView.class);
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);

        // CurtainView is the app's own view class, so the layout must declare exactly that type
        // for this cast to pass.
        target.curtainView = Utils.findRequiredViewAsType(source, R.id.curtainView, "field 'curtainView'", CurtainView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.iv_sj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'iv_sj'", ImageView.class);
        target.iv_fz = Utils.findRequiredViewAsType(source, R.id.iv_fz, "field 'iv_fz'", ImageView.class);
        target.iv_zt = Utils.findRequiredViewAsType(source, R.id.iv_zt, "field 'iv_zt'", ImageView.class);
        target.iv_qk = Utils.findRequiredViewAsType(source, R.id.iv_qk, "field 'iv_qk'", ImageView.class);



    }

    @Override
    public void unbind() {
        // The field is read and nulled before any view is cleared, so a second unbind on this
        // object throws instead of quietly doing nothing.
        SelectPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list mirrors the constructor. A field added to one and not the other leaves the
        // activity holding that view after unbind.
        target.ll_left_back = null;
        target.ll_select_photo = null;
        target.ll_data = null;
        target.ll_text = null;
        target.ll_bottom = null;
        target.ll_xzzp = null;
        target.ll_save = null;
        target.ll_repair = null;
        target.ll_free = null;


        target.toolbar_name = null;
        target.tv_sure = null;
        target.tv_freenum = null;
        target.tv_num = null;

        target.iv_fix_img = null;
        target.et_text = null;

        target.curtainView = null;
        target.recycler = null;

        target.iv_sj = null;
        target.iv_fz = null;
        target.iv_zt = null;
        target.iv_qk = null;
    }

}
