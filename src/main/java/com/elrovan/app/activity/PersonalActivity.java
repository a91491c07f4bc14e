/*
 * Shows the user's profile screen: member status, bound phone, avatar and a horizontal row of
 * image effects. initData asks the presenter for the effect list with position 2, and onResume
 * asks for user info, so the profile reloads each time the screen comes back to the front. The
 * presenter answers through onMoreSuccess and showUserInfo, and a swipe-to-refresh repeats both
 * requests. Clicks on the menu rows go through onClick, which mostly opens other screens behind
 * ClickGuard. The loaded user info is also stored as JSON in SPUtils under AppConfig.loginInfoKey.
 */
package com.elrovan.app.activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.goface.app.R;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MoreBean;
import com.elrovan.app.weight.ShareDialog;

import app.adapter.ImgEffectAdapter;

import base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import view.PersonalView;

import app.dialog.AgreementDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import logging.Logger;

import presenter.UserPresenter;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.ClickGuard;
import app.core.ImageLoader;
import app.core.SessionData;

/**
 * Serves as the PersonalView that UserPresenter reports to and as the single click listener for
 * every menu row.
 */
public class PersonalActivity extends BaseActivity<UserPresenter> implements PersonalView, View.OnClickListener {
    public ImgEffectAdapter effectAdapter;
    /**
     * Replaced as a whole by each onMoreSuccess. It stays null until the first non-empty list
     * arrives.
     */
    public List<MoreBean.ImgEffectVosBean> imgEffects;
    @BindView(R.id.header_imgVip)
    public ImageView header_imgVip;
    @BindView(R.id.img_isvip)
    public ImageView img_isVip;
    @BindView(R.id.img_no_vip)
    public ImageView img_no_vip;
    @BindView(R.id.linearLayout1)
    public LinearLayout linearLayout1;
    @BindView(R.id.ll_CustomerService)
    public LinearLayout ll_CustomerService;
    @BindView(R.id.ll_about)
    public LinearLayout ll_about;
    @BindView(R.id.ll_bind_phone)
    public LinearLayout ll_bind_phone;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    @BindView(R.id.ll_introDuction)
    public LinearLayout ll_introDuction;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_share)
    public LinearLayout ll_share;
    /**
     * Set by showUserInfo from the last loaded login data and used to mask the number in the
     * change-phone dialog. It stays null until a user with a phone has been loaded.
     */
    public String phoneNumber;
    @BindView(R.id.recycler_personal)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_account)
    public TextView tv_account;
    @BindView(R.id.user_img)
    public ImageView user_img;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.user_vip)
    public TextView user_vip;

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // Same request as in the pull-to-refresh handler, so the two must be changed together if
        // the position value changes.
        params.put("position", 2);
        this.presenter.loadMoreList(params);
    }

    @Override
    public void initView() {
        this.ll_left_back.setOnClickListener(this);
        this.ll_CustomerService.setOnClickListener(this);
        this.ll_bind_phone.setOnClickListener(this);
        this.ll_about.setOnClickListener(this);
        this.ll_introDuction.setOnClickListener(this);
        this.ll_history.setOnClickListener(this);
        this.img_no_vip.setOnClickListener(this);
        this.ll_share.setOnClickListener(this);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PersonalActivity.this.presenter.loadUserInfo();
                Map<String, Object> params = new HashMap<>();
                params.put("position", 2);
                PersonalActivity.this.presenter.loadMoreList(params);
                // Hides the spinner as soon as the requests are started, not when their results
                // arrive.
                PersonalActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter();
    }

    /**
     * Builds a new adapter each time a list arrives, so repeated loads replace the list rather
     * than append to it.
     */
    public void initEffectList() {
        this.effectAdapter = new ImgEffectAdapter(this.imgEffects);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.recyclerView.setAdapter(this.effectAdapter);
        this.effectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the tapped item from the adapter's own data rather than imgEffects, so it
                // always matches what is displayed.
                MoreBean.ImgEffectVosBean bean = (MoreBean.ImgEffectVosBean) adapter.getData().get(position);
                AppInfoUtils.reportEvent(PersonalActivity.this.getApplicationContext(), "fx_click", bean.getTitle());
                // Stores the effect id as a string before the click-guard check, so a tap the
                // guard blocks still updates the stored id without opening SelectPhotoActivity.
                SPUtils.getInstance().put("imgEffectId", "" + bean.getImgEffectId());
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(SelectPhotoActivity.class);
                }
            }
        });
    }

    /**
     * Only the first entry is used; an empty morelist leaves the effect row empty.
     */
    @Override
    public void onMoreSuccess(List<MoreBean> morelist) {
        // morelist must be non-null, because isEmpty is called on it directly.
        if (morelist.isEmpty()) {
            return;
        }
        this.imgEffects = morelist.get(0).getImgEffectVos();
        initEffectList();
        Logger.debug("onMoreSuccess--" + GsonUtils.toJson(morelist.get(0).getImgEffectVos()));
    }

    @Override
    public void showServerError(String code, String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Masks the middle four digits of an eleven-digit run, e.g. "12345678901" becomes
     * "123****8901". A string without such a run comes back unchanged, and null or empty input
     * gives "".
     */
    public String maskPhone(String phone) {
        return !TextUtils.isEmpty(phone) ? phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : "";
    }

    @Override
    public void showUserInfo(LoginBean loginBean) {
        // Null login data changes nothing on screen, and the check below returns early before the
        // phone and avatar steps.
        if (loginBean != null) {
            com.blankj.utilcode.util.SPUtils.getInstance().put(AppConfig.loginInfoKey, com.blankj.utilcode.util.GsonUtils.toJson(loginBean));
            if (loginBean.isMember()) {
                this.user_name.setText(loginBean.getNickName());
                // Formats the expiry and compares it with the fixed date 2099-09-09. That date is
                // shown as permanent membership instead of as a date.
                if (AppInfoUtils.formatDate(loginBean.getMemberExpirationTime()).equals("2099-09-09")) {
                    this.user_vip.setText("会员有效期至:永久会员");
                } else {
                    this.user_vip.setText("会员有效期至:" + AppInfoUtils.formatDate(loginBean.getMemberExpirationTime()));
                }
                // In both branches the member badge and the upgrade button are shown opposite each
                // other.
                this.img_isVip.setVisibility(View.VISIBLE);
                this.img_no_vip.setVisibility(View.GONE);
                this.header_imgVip.setVisibility(View.VISIBLE);
                this.linearLayout1.setBackground(getDrawable(R.mipmap.personal_vip_bg));
            } else {
                this.user_name.setText(loginBean.getNickName());
                this.user_vip.setText("未开通会员");
                this.img_isVip.setVisibility(View.GONE);
                this.img_no_vip.setVisibility(View.VISIBLE);
                this.header_imgVip.setVisibility(View.GONE);
                this.linearLayout1.setBackground(getDrawable(R.mipmap.personal_info_bg));
            }
            com.blankj.utilcode.util.SPUtils.getInstance().put(AppConfig.loginInfoKey, com.blankj.utilcode.util.GsonUtils.toJson(loginBean));
        }
        if (loginBean == null) {
            return;
        }
        // With no phone, shows the bind prompt in the highlight colour. Otherwise it stores the
        // phone in SessionData and shows it masked in grey.
        if (TextUtils.isEmpty(loginBean.getUserPhone())) {
            this.tv_account.setText("绑定后同步账户信息");
            this.tv_account.setTextColor(getResources().getColor(R.color.color_FB2C5E));
        } else {
            SessionData.getInstance().setBoundPhone(loginBean.getUserPhone());
            this.phoneNumber = loginBean.getUserPhone();
            this.tv_account.setText(maskPhone(this.phoneNumber));
            this.tv_account.setTextColor(getResources().getColor(R.color.color_C7C7C7));
        }
        // Loads the avatar only when a head image value exists; otherwise user_img keeps whatever
        // it showed before.
        if (loginBean.getHeadImg() != null) {
            ImageLoader.loadUrl(this, loginBean.getHeadImg(), this.user_img);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each navigation case checks ClickGuard.canClick first, so a rejected tap does
            // nothing. Back and share skip the guard.
            case R.id.img_no_vip:
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(VipActivity.class);
                    return;
                }
                return;
            case R.id.ll_CustomerService:
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(CustomerServiceActivity.class);
                    return;
                }
                return;
            case R.id.ll_about:
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(AboutActivity.class);
                    return;
                }
                return;
            case R.id.ll_bind_phone:
                if (ClickGuard.canClick()) {
                    // Takes the phone from AppInfoUtils.getLoginBean rather than the phoneNumber
                    // field. With no phone it opens binding; otherwise it asks whether to change
                    // the bound phone, showing the masked number.
                    if (TextUtils.isEmpty(AppInfoUtils.getLoginBean().getUserPhone())) {
                        ActivityUtils.startActivity(BindPhoneActivity.class);
                        return;
                    } else {
                        AgreementDialog.getInstance(this);
                        AgreementDialog.showBindPhone(this, "更换已绑定的手机？", maskPhone(this.phoneNumber), "确定", "取消", false);
                        return;
                    }
                }
                return;
            case R.id.ll_history:
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(HistoryActivity.class);
                    return;
                }
                return;
            case R.id.ll_introDuction:
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(IntroDucTionActivity.class);
                    return;
                }
                return;
            case R.id.ll_left_back:
                finish();
                return;
            case R.id.ll_share:
                new ShareDialog(this).show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initData picks up membership or phone changes made on
        // screens opened from this one.
        this.presenter.loadUserInfo();
    }
}
