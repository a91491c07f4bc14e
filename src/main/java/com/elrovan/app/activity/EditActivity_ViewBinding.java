/*
 * Connects EditActivity's view fields to the views of its layout through ButterKnife's Unbinder,
 * and disconnects them again. The constructor looks up each id under source and stores the typed
 * view in the matching field of the activity. unbind clears those same 23 fields and drops the
 * activity reference. The activity can use the fields only after construction and until unbind,
 * and a second unbind throws.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;
import com.isseiaoki.simplecropview.CropImageView;

public class EditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind nulls it. A null here is how a repeated unbind is detected.
     */
    public EditActivity activity;

    /**
     * source is the root that every id is searched under. findRequiredViewAsType throws an
     * IllegalStateException naming the field, such as field 'tv_make', when the id is missing or
     * the view is not of the given class. Construction then stops at that view, and every later
     * field stays unset.
     */
    public EditActivity_ViewBinding(EditActivity activity, View source) {
        this.activity = activity;

        activity.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        activity.ll_make = Utils.findRequiredViewAsType(source, R.id.ll_make, "field 'll_make'", LinearLayout.class);
        activity.ll_zz = Utils.findRequiredViewAsType(source, R.id.ll_zz, "field 'll_zz'", LinearLayout.class);
        activity.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        activity.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);

        activity.tv_make = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'tv_make'", TextView.class);
        activity.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        activity.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        activity.tv_smart = Utils.findRequiredViewAsType(source, R.id.tv_smart, "field 'tv_smart'", TextView.class);
        activity.tv_qx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tv_qx'", TextView.class);
        activity.tv_mb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tv_mb'", TextView.class);
        activity.tv_fs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tv_fs'", TextView.class);

        activity.edit_recycler = Utils.findRequiredViewAsType(source, R.id.edit_recycler, "field 'edit_recycler'", RecyclerView.class);

        activity.iv_cilp_img = Utils.findRequiredViewAsType(source, R.id.iv_cilp_img, "field 'iv_cilp_img'", ImageView.class);
        activity.fl_cilp_img = Utils.findRequiredViewAsType(source, R.id.fl_cilp_img, "field 'fl_cilp_img'", FrameLayout.class);
        activity.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
        activity.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);

        activity.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
        activity.ll_repair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'll_repair'", LinearLayout.class);
        activity.ll_guideline = Utils.findRequiredViewAsType(source, R.id.ll_guideline, "field 'll_guideline'", LinearLayout.class);

        activity.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        activity.ll_face = Utils.findRequiredViewAsType(source, R.id.ll_face, "field 'll_face'", LinearLayout.class);

        // The view at this id must be a simplecropview CropImageView, or the lookup fails as
        // described above.
        activity.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local and the field is nulled before any view is cleared. A
        // second call therefore fails the check at once instead of clearing twice.
        EditActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Clears every field the constructor set, so the activity no longer holds the views. A
        // field added to the constructor needs a matching line here.
        target.ll_left_back = null;
        target.ll_make = null;
        target.ll_zz = null;
        target.ll_bottom = null;
        target.toolbar_name = null;

        target.tv_make = null;
        target.tv_sex = null;
        target.tv_age = null;
        target.tv_smart = null;
        target.tv_qx = null;
        target.tv_mb = null;
        target.tv_fs = null;

        target.edit_recycler = null;

        target.iv_cilp_img = null;
        target.fl_cilp_img = null;
        target.iv_rotate = null;
        target.tv_manager = null;

        target.ll_save = null;
        target.ll_repair = null;
        target.ll_guideline = null;

        target.ll_right = null;
        target.ll_face = null;

        target.cropImageView = null;
    }
}
