/*
 * Connects each view field of an AboutActivity to its view in a given source hierarchy by resource
 * id, and sets every one of those fields back to null on unbind.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings were already cleared.
     */
    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception whose message includes the quoted field description
        // when the id is missing or the view has another type, so the layout must contain all ten
        // ids.
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.ll_yhxy = Utils.findRequiredViewAsType(source, R.id.ll_yhxy, "field 'll_yhxy'", LinearLayout.class);
        target.ll_yszc = Utils.findRequiredViewAsType(source, R.id.ll_yszc, "field 'll_yszc'", LinearLayout.class);
        target.ll_clean = Utils.findRequiredViewAsType(source, R.id.ll_clean, "field 'll_clean'", LinearLayout.class);
        target.ll_check_version = Utils.findRequiredViewAsType(source, R.id.ll_check_version, "field 'll_check_version'", LinearLayout.class);
        target.ll_del_account = Utils.findRequiredViewAsType(source, R.id.ll_del_account, "field 'll_del_account'", LinearLayout.class);
        target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.tv_qd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tv_qd'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the bindings are
        // torn down.
        target.ll_left_back = null;
        target.ll_yhxy = null;
        target.ll_yszc = null;
        target.ll_clean = null;
        target.ll_check_version = null;
        target.ll_del_account = null;
        target.tv_clean = null;
        target.tv_version = null;
        target.toolbar_name = null;
        target.tv_qd = null;
    }
}
