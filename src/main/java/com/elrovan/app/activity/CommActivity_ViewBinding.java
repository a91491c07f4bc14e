/*
 * Binds CommActivity's three public view fields from an inflated layout and clears them again in
 * unbind.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class CommActivity_ViewBinding implements Unbinder {
  public CommActivity target;

  /**
   * findRequiredViewAsType throws when an id is missing or has another type, so the source layout
   * must hold web_view, ll_left_back and toolbar_name.
   */
  public CommActivity_ViewBinding(CommActivity target, View source) {
    this.target = target;

    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    CommActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left_back = null;
    target.toolbar_name = null;
    target.webview = null;
  }
}
