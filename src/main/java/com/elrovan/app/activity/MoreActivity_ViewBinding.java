/*
 * Sets MoreActivity's back and recyclerView fields from the ids ll_left_back and recycler, and
 * nulls them on unbind. A missing view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class MoreActivity_ViewBinding implements Unbinder {
  public MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'back'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.back = null;
    target.recyclerView = null;
  }
}
