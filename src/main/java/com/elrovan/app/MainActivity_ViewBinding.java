/*
 * Fills the six view fields of MainActivity from the given root view, using lookups that throw
 * when an id is missing or the view has the wrong type, and clears those fields again on unbind. A
 * binding can be unbound only once: the second call throws, because target is already null.
 */
package com.elrovan.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception when the lookup fails.
    target.main_banner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'main_banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.personal_img = Utils.findRequiredViewAsType(source, R.id.personal_img, "field 'personal_img'", ImageView.class);
    target.home_vip = Utils.findRequiredViewAsType(source, R.id.home_vip, "field 'home_vip'", ImageView.class);
    target.ll_load_data = Utils.findRequiredViewAsType(source, R.id.ll_load_data, "field 'll_load_data'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails at the null check.
    this.target = null;

    target.main_banner = null;
    target.recyclerView = null;
    target.personal_img = null;
    target.home_vip = null;
    target.ll_load_data = null;
    target.swipeRefreshLayout = null;
  }
}
