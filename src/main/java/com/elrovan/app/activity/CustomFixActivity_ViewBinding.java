/*
 * Binds and releases the views of the photo-editing screen: the constructor looks up seven views
 * by id in the given root and writes them into the screen's fields, and unbind clears them again.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;
import com.elrovan.app.weight.CurtainView2;

public class CustomFixActivity_ViewBinding implements Unbinder {
    public CustomFixActivity target;

    /**
     * Each lookup throws when the id is missing from source or the view has another type, so the
     * layout must contain all seven.
     */
    public CustomFixActivity_ViewBinding(CustomFixActivity target, View source) {
        this.target = target;
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.tv_make = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'tv_make'", TextView.class);
        target.iv_fixed_img = Utils.findRequiredViewAsType(source, R.id.iv_fixed_img, "field 'iv_fixed_img'", ImageView.class);
        target.recycler_more_fix1 = Utils.findRequiredViewAsType(source, R.id.recycler_more_fix1, "field 'recycler_more_fix1'", RecyclerView.class);
        target.ll_make_comm = Utils.findRequiredViewAsType(source, R.id.ll_make_comm, "field 'll_make_comm'", LinearLayout.class);
        target.curtainView = Utils.findRequiredViewAsType(source, R.id.curtainView, "field 'curtainView'", CurtainView2.class);
    }

    @Override
    public void unbind() {
        CustomFixActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding itself no longer refers to the screen.
        this.target = null;
        target.ll_left_back = null;
        target.toolbar_name = null;
        target.tv_make = null;
        target.iv_fixed_img = null;
        target.recycler_more_fix1 = null;
        target.ll_make_comm = null;
        target.curtainView = null;
    }
}
