/*
 * Connects AllPhotoActivity's view fields to views in an inflated layout and disconnects them
 * again. The constructor looks up each id under source and casts it to the field's type; the
 * description string names the field in the error raised when a required view is missing or of the
 * wrong type. unbind clears the stored target before nulling each view field, so a second call
 * throws IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class AllPhotoActivity_ViewBinding implements Unbinder {
  public AllPhotoActivity target;

  public AllPhotoActivity_ViewBinding(AllPhotoActivity target, View source) {
    this.target = target;

    target.recycler_type = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recycler_type'", RecyclerView.class);
    target.recycler_photo = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recycler_photo'", RecyclerView.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.ll_next_photo = Utils.findRequiredViewAsType(source, R.id.ll_next_photo, "field 'll_next_photo'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_type = null;
    target.recycler_photo = null;
    target.toolbar_name = null;
    target.ll_left_back = null;
    target.ll_next_photo = null;
    target.swipeRefreshLayout = null;
  }
}
