/*
 * Connects BindPhoneActivity's public view fields to views in an inflated layout and clears them
 * again. The constructor looks each view up by id in source with ButterKnife's
 * findRequiredViewAsType, and unbind nulls the same ten fields and drops the target.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the
   * layout must contain all ten ids; the quoted string names the field in that error.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", EditText.class);
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", EditText.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tx_user_proxy = Utils.findRequiredViewAsType(source, R.id.tx_user_proxy, "field 'tx_user_proxy'", TextView.class);
    target.ll_code_time = Utils.findRequiredViewAsType(source, R.id.ll_code_time, "field 'll_code_time'", LinearLayout.class);
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.ll_colse = Utils.findRequiredViewAsType(source, R.id.ll_colse, "field 'll_colse'", LinearLayout.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.code_time = Utils.findRequiredViewAsType(source, R.id.code_time, "field 'code_time'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_phone = null;
    target.phone_code = null;
    target.iv_select = null;
    target.tx_user_proxy = null;
    target.ll_code_time = null;
    target.ll_bind = null;
    target.ll_left_back = null;
    target.ll_colse = null;
    target.toolbar_name = null;
    target.code_time = null;
  }
}
