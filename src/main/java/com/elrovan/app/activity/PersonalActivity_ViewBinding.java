/*
 * Connects PersonalActivity's view fields to the views in its layout and releases them on unbind.
 * The constructor fills all seventeen fields from the root view, and unbind nulls the same
 * seventeen. The fields are null before the constructor runs and again after unbind. Unbinding
 * twice throws IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class PersonalActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and is checked so that a repeated unbind throws.
     */
    public PersonalActivity target;

    /**
     * Each lookup throws if its id is missing from source or the view has another class, naming
     * the field in the message, so the layout must contain every one of these ids.
     */
    public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
        this.target = target;
        // Field names and ids differ in some cases: recyclerView takes recycler_personal, and
        // img_isVip below takes img_isvip.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_personal, "field 'recyclerView'", RecyclerView.class);
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.ll_CustomerService = Utils.findRequiredViewAsType(source, R.id.ll_CustomerService, "field 'll_CustomerService'", LinearLayout.class);
        target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
        target.ll_bind_phone = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone, "field 'll_bind_phone'", LinearLayout.class);
        target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
        target.ll_introDuction = Utils.findRequiredViewAsType(source, R.id.ll_introDuction, "field 'll_introDuction'", LinearLayout.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
        target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
        target.img_no_vip = Utils.findRequiredViewAsType(source, R.id.img_no_vip, "field 'img_no_vip'", ImageView.class);
        target.img_isVip = Utils.findRequiredViewAsType(source, R.id.img_isvip, "field 'img_isVip'", ImageView.class);
        target.header_imgVip = Utils.findRequiredViewAsType(source, R.id.header_imgVip, "field 'header_imgVip'", ImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so this.target can be cleared first while the fields below
        // are still reached.
        PersonalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.ll_left_back = null;
        target.ll_CustomerService = null;
        target.ll_history = null;
        target.ll_bind_phone = null;
        target.ll_about = null;
        target.ll_introDuction = null;
        target.ll_share = null;
        target.linearLayout1 = null;
        target.user_img = null;
        target.img_no_vip = null;
        target.img_isVip = null;
        target.header_imgVip = null;
        target.user_name = null;
        target.user_vip = null;
        target.tv_account = null;
        target.swipeRefreshLayout = null;
    }
}
