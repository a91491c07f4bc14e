/*
 * Connects the views of an inflated layout to the fields of a LookHistoryPhotoActivity, and later
 * releases them. The constructor looks up each view id inside source with Butter Knife's
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type. The unbind
 * method nulls the same fields and can run only once per binding.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class LookHistoryPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Null means the bindings have already been
   * cleared.
   */
  public LookHistoryPhotoActivity target;

  /**
   * source is the root view that is searched. Each quoted field name is used only in the error
   * message when a lookup fails.
   */
  public LookHistoryPhotoActivity_ViewBinding(LookHistoryPhotoActivity target, View source) {
    this.target = target;

    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.tv_old = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tv_old'", TextView.class);
    target.iv_big_img = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'iv_big_img'", ImageView.class);
    target.iv_old_img = Utils.findRequiredViewAsType(source, R.id.iv_old_img, "field 'iv_old_img'", ImageView.class);
    target.iv_new_img = Utils.findRequiredViewAsType(source, R.id.iv_new_img, "field 'iv_new_img'", ImageView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.ll_fixed = Utils.findRequiredViewAsType(source, R.id.ll_fixed, "field 'll_fixed'", LinearLayout.class);
    target.ll_fixing = Utils.findRequiredViewAsType(source, R.id.ll_fixing, "field 'll_fixing'", LinearLayout.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.ll_lt = Utils.findRequiredViewAsType(source, R.id.ll_lt, "field 'll_lt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local so the field can be nulled before the activity's fields
    // are cleared.
    LookHistoryPhotoActivity target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views. This list must match the fields set in the
    // constructor, or a view stays referenced after unbinding.
    target.ll_left_back = null;
    target.toolbar_name = null;
    target.tv_new = null;
    target.tv_old = null;
    target.iv_big_img = null;
    target.iv_old_img = null;
    target.iv_new_img = null;
    target.iv_download = null;
    target.iv_delete = null;
    target.ll_fixed = null;
    target.ll_fixing = null;
    target.ll_download = null;
    target.ll_right = null;
    target.ll_lt = null;
  }
}
