/*
 * Binds the toolbar title, back button and web view of an OnlinActivity layout into its fields,
 * and nulls them again on unbind. The target is cleared on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class OnlinActivity_ViewBinding implements Unbinder {
    public OnlinActivity target;

    public OnlinActivity_ViewBinding(OnlinActivity target, View source) {
        this.target = target;
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        // The webview field takes the view with id web_view, so the field name and the layout id
        // differ.
        target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        OnlinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar_name = null;
        target.ll_left_back = null;
        target.webview = null;
    }
}
