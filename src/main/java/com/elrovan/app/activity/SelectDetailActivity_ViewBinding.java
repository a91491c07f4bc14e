/*
 * Looks up the seven views SelectDetailActivity uses, stores them in its fields, and clears those
 * fields and the target on unbind. Each lookup throws if its id is missing or the view has the
 * wrong type. A second unbind throws IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class SelectDetailActivity_ViewBinding implements Unbinder {
    public SelectDetailActivity target;

    public SelectDetailActivity_ViewBinding(SelectDetailActivity target, View source) {
        this.target = target;
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.ll_next = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", LinearLayout.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.iv_look_img = Utils.findRequiredViewAsType(source, R.id.iv_look_img, "field 'iv_look_img'", ImageView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the target be cleared before its fields are nulled.
        SelectDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll_left_back = null;
        target.ll_right = null;
        target.ll_next = null;
        target.ll_select = null;
        target.toolbar_name = null;
        target.iv_look_img = null;
        target.iv_select = null;
    }
}
