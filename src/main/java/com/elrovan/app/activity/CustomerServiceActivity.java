/*
 * Shows a contact screen with a stored phone number, a link to online help and a banner ad.
 * initView fills in the number and title, wires the clicks and starts the ad load. The ad callback
 * keeps one ad, renders it and puts the rendered view into the banner frame, and onDestroy
 * releases it. No presenter is used.
 */
package com.elrovan.app.activity;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.goface.app.R;

import java.util.List;

import base.BaseActivity;
import app.core.KvStore;
import presenter.BasePresenter;
import logging.Logger;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name; // 标题
    @BindView(R.id.tv_tel)
    public TextView tv_tel; // 电话
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back; // 返回按钮
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;// banner广告
    @BindView(R.id.ll_online)
    public LinearLayout ll_online;// 在线咨询
    @BindView(R.id.ll_call)
    public LinearLayout ll_call;// 拨打电话
    public TTAdNative adNative;
    public TTNativeExpressAd bannerAd;
    /**
     * Read once in initView; an unset key gives an empty string, which the dial action still uses.
     */
    public String phoneNumber;
    @Override
    public void initView() {
        phoneNumber = (String) KvStore.getValue("kfdh", "");
        tv_tel.setText(phoneNumber);
        toolbar_name.setText("联系客服");
        ll_left_back.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        fl_banner.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        loadBannerAd();
    }

    /**
     * Only a successful render changes the layout, replacing whatever the frame held with the ad
     * view; click, show and failed-render events are ignored.
     */
    public final void bindBannerAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                fl_banner.removeAllViews();
                fl_banner.addView(view);
            }
        });
        ad.render();
    }

    public void loadBannerAd() {
        adNative = TTAdSdk.getAdManager().createAdNative(this.getApplicationContext());
        // Asks for one banner at 600 by 90.
        AdSlot slot = new AdSlot.Builder().setCodeId("YOUR_BANNER_CODE_ID").setAdCount(1).setSupportDeepLink(true).setImageAcceptedSize(600, 90).build();
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int i, String s) {
                Logger.log("banner--" + i + "--" + s);
                // A failed load leaves the banner frame empty.
                fl_banner.removeAllViews();
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() != 0) {
                    // Any earlier ad is destroyed before the new one replaces it, so at most one
                    // is held.
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }

                    // Only the first ad in the list is used.
                    bannerAd = list.get(0);
                    // Rotates banner content every 30000 ms, that is 30 seconds.
                    bannerAd.setSlideIntervalTime(30000);
                    bindBannerAd(bannerAd);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_left_back) {
            finish();
        } else if (id == R.id.ll_online) {
            ActivityUtils.startActivity(OnlinActivity.class);
        } else if (id == R.id.ll_call) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the
            // user, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loaded banner holds this screen through its listener.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
