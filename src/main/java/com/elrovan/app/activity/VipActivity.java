/*
 * Shows the membership purchase screen. On start it asks the presenter for VIP data, and
 * showVipData fills a banner with image URLs and a horizontal price list whose first entry is
 * preselected, which sets goodsId and the agreement text below. Tapping a price moves the
 * selection, updates goodsId and shows that entry's description. The buy button places an order
 * through the presenter with goodsId, but only once the agreement flag is set, either by the
 * checkbox image or by confirming the bottom dialog. onOrderCreated runs the Alipay payment off
 * the main thread and posts the result to payHandler, which on success reloads user and VIP data
 * and otherwise reports the failure and shows a dialog.
 */
package com.elrovan.app.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import adapter.VipPriceAdapter;
import base.BaseActivity;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.goface.app.R;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;
import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.ImageLoader;
import app.core.TaskExecutor;
import app.core.ToastUtils;
import app.dialog.AgreementDialog;
import app.dialog.VipBottomDialog;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import pay.AuthResult;
import pay.PayResult;
import presenter.VipPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import logging.Logger;
import view.VipView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员界面
 */
public class VipActivity extends BaseActivity<VipPresenter> implements VipView, View.OnClickListener {
    @BindView(R.id.recycler_vip)
    public RecyclerView recyclerView;
    @BindView(R.id.vip_banner)
    public Banner vip_banner;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_buy)
    public LinearLayout ll_buy;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    @BindView(R.id.iv_why)
    public ImageView iv_why;
    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    //选项
    public VipPriceAdapter priceAdapter;

    /**
     * Price entries from the last showVipData. selectVipAt reads this list, so it must be set
     * before any price tap.
     */
    public List<VipBean.VipPriceVosBean> vipPrices;
    public List<String> pollingImgUrls;
    /**
     * Id of the price entry sent as goodsId when ordering. It stays 0 until the price list is
     * first filled, and after that it is replaced by the default pick or by each tap.
     */
    public int goodsId;
    /**
     * Entry last tapped in the price list. The default pick in setupPriceList is held in a local
     * of the same name, so this field changes only on a tap.
     */
    public VipBean.VipPriceVosBean selectedVip = null;

    /**
     * Receives payment results on the main thread from the worker started in onOrderCreated.
     * Message what 1 carries the payment result map, and what 2 carries an authorization result
     * map.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:   //支付宝支付
                    // 支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    // 判断支付结果
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // On success, user info is reloaded and then the VIP data, which rebuilds
                        // the banner and the price list.
                        presenter.loadLoginInfo(); //重新刷新用户信息
                        presenter.loadVip();//重新获取会员，刷新
                    } else {
                        AppInfoUtils.reportEvent(getApplicationContext(),"vip_failed",payResult.toString());
                        AgreementDialog.showMessage(VipActivity.this, "支付失败", "支付失败，请继续支付", "好的");
                    }
                    break;
                case 2:  //支付宝授权
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    authResult.process();
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        // First load of banner and price data. No prices are shown until showVipData answers.
        presenter.loadVip();
    }

    @Override
    public void initView() {
        AppInfoUtils.reportEvent(getApplicationContext(),"vip_activity","");
        toolbar_name.setText("会员中心");
        ll_buy.setOnClickListener(this);
        ll_left_back.setOnClickListener(this);
        iv_why.setOnClickListener(this);
        iv_img.setOnClickListener(this);


        // Starts with the bare agreement sentence and the help icon hidden, before any price is
        // known.
        showDescription("");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新获取会员数据
                presenter.loadVip();
                // The spinner is stopped at once rather than when loadVip answers, so it does not
                // wait for the reload.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        //绑定动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button_anim);
        ll_buy.startAnimation(animation);
        animation.start();
    }

    @Override
    public VipPresenter createPresenter() {
        return new VipPresenter();
    }

    /**
     * 设置banner
     *
     * @param pollingImgVos
     */
    public void setupBanner(List<String> pollingImgVos) {
        vip_banner.setBannerGalleryEffect(5, 8);
        vip_banner.setBackground(getDrawable(R.drawable.bg_tm));
        // Each URL becomes one banner page. A new adapter is set on every showVipData call.
        vip_banner.setAdapter(new BannerImageAdapter<String>(pollingImgVos) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // URLs ending in ".gif" go through loadGif. All other URLs are loaded plainly.
                if (data.endsWith(".gif")) {
                    ImageLoader.loadGif(getApplicationContext(), data, holder.imageView);
                } else {
                    ImageLoader.loadUrl(getApplicationContext(), data, holder.imageView);
                }
            }
        }).addBannerLifecycleObserver(this).setBannerRound(30f).setIndicator(new CircleIndicator(this));
    }

    /**
     * 设置选项列表
     *
     * @param vipPriceVos
     */
    public void setupPriceList(List<VipBean.VipPriceVosBean> vipPriceVos) {
        // A new adapter is built on every load, so the selection state lives in the bean flags and
        // not in the adapter.
        priceAdapter = new VipPriceAdapter(vipPriceVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedVip = (VipBean.VipPriceVosBean) adapter.getData().get(position);
                AppInfoUtils.reportEvent(getApplicationContext(),"vip_click",selectedVip.getPrice());
                // goodsId follows the tap, so the next order uses this entry.
                goodsId = selectedVip.getId();
                selectVipAt(position);
                //设置下方描述
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDescription(selectedVip.getDescDetails());
                    }
                });
            }
        });
        //首个默认选中
        vipPriceVos.get(0).setSelect(true);
        VipBean.VipPriceVosBean selectedVip = (VipBean.VipPriceVosBean) priceAdapter.getData().get(0);
        goodsId = selectedVip.getId();
        //设置下方描述
        showDescription(selectedVip.getDescDetails());
    }

    /**
     * Rebuilds the agreement line with the description appended. An empty or null description
     * hides the help icon and leaves only the agreement sentence. The result always goes through
     * setAgreementLink, so the link span is applied again after each change.
     */
    public void showDescription(String desc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(desc)) {
                    iv_why.setVisibility(View.VISIBLE);
                    tv_vip.setText("已同意《会员协议》。" + desc);
                } else {
                    iv_why.setVisibility(View.GONE);
                    tv_vip.setText("已同意《会员协议》。");
                }
                // 设置TextView的部分文字可点击
                setAgreementLink(tv_vip, tv_vip.getText().toString());
            }
        });
    }

    /**
     * Flags only the entry at position as selected, clears the flag on all others, then redraws
     * the list. Comparison is by reference, so for prices [A, B, C] and position 1 the result is A
     * off, B on, C off. Does nothing before the adapter exists.
     */
    public final void selectVipAt(int position) {
        if (priceAdapter == null) return;
        // 遍历数据列表
        for (int i = 0; i < vipPrices.size(); i++) {
            // 判断当前项是否是选中的项
            if (vipPrices.get(i) == vipPrices.get(position)) {
                // 如果是选中的项，判断设置成已选中
                if(!vipPrices.get(i).isSelect()){
                    vipPrices.get(i).setSelect(true);
                }
            } else {
                // 如果不是选中的项，设置为未选中
                vipPrices.get(i).setSelect(false);
            }
        }
        priceAdapter.notifyDataSetChanged();
    }


    /**
     * Makes characters 3 to 8 of str clickable. With the prefix "已同意《会员协议》。", index 3 is 《 and the
     * end index 9 is exclusive, so the span covers 《会员协议》. A shorter str would make setSpan throw,
     * so callers must keep that prefix.
     */
    public void setAgreementLink(TextView view, String str) {
        SpannableString ss = new SpannableString(str);
        // 设置点击事件显示协议对话框
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转对话框显示协议
                new VipBottomDialog(VipActivity.this).show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(VipActivity.this, R.color.color_673341));
                // Keeps the link coloured but drops the default underline.
                ds.setUnderlineText(false);
            }
        }, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文本可点击
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint that would otherwise show while the link is
        // pressed.
        view.setHighlightColor(Color.TRANSPARENT);
        // 设置文本
        view.setText(ss);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }


    @Override
    public void onPaySuccess(LoginBean loginBean) {
        AppInfoUtils.reportEvent(getApplicationContext(),"vip_success",loginBean.getMemberExpirationTime());
        // Replaces the saved login record with the new one as JSON under the login key. A
        // formatted expiry of 2099-09-09 is shown as the permanent-member label instead of as a
        // date.
        SPUtils.getInstance().put(AppConfig.loginInfoKey, GsonUtils.toJson(loginBean));
        //会员成功
        AgreementDialog.showMessage(VipActivity.this, "支付成功", "恭喜您成为会员，有效期至：" +
                (AppInfoUtils.formatDate(loginBean.getMemberExpirationTime()).equals("2099-09-09") ?
                        "永久会员" : AppInfoUtils.formatDate(loginBean.getMemberExpirationTime())), "好的");
    }

    @Override
    public void showVipData(VipBean vipBean) {
        pollingImgUrls = new ArrayList<>();
        vipPrices = new ArrayList<>();
        // The field now refers to the server's list, which both the adapter and selectVipAt read.
        vipPrices = vipBean.getVipPriceVos();
        for (VipBean.PollingImgVosBean pollingImgVosBean : vipBean.getPollingImgVos()) {
            pollingImgUrls.add(pollingImgVosBean.getImgUrl());
        }
        // The banner is set up first, then the prices. setupPriceList also sets goodsId and the
        // description text.
        setupBanner(pollingImgUrls);
        Logger.info("vip:" + GsonUtils.toJson(vipBean));
        setupPriceList(vipPrices);
    }

    @Override
    public void showServerError(String code, String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                // agreementChecked toggles between 0 and 1 together with the image, and it gates
                // ordering in the ll_buy case.
                if (agreementChecked == 0) {
                    agreementChecked = 1;
                    iv_img.setImageResource(R.mipmap.vip_select);
                } else {
                    agreementChecked = 0;
                    iv_img.setImageResource(R.mipmap.no_selected);
                }
                break;
            case R.id.iv_why:
                AgreementDialog.showMessage(VipActivity.this, "自动续费说明", "1、打开支付宝APP，点击我的-设置-支付设置-自动扣款，找到照片AI大师-解约；\n2、如果支付宝的自动扣款中未找到相关扣费项目，说明您没有自动扣款服务，您的会员到期后不会自动扣款。", "好的");
                break;
            case R.id.ll_buy:
                //判断目前是否已同意了协议
                if (agreementChecked == 0) {
                    VipBottomDialog dialog = new VipBottomDialog(this);
                    dialog.setListener(new VipBottomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            iv_img.setImageResource(R.mipmap.vip_select);
                            agreementChecked = 1;
                            dialog.dismiss();
                            //下单
                            Map<String, Object> params = new HashMap<>();
                            params.put("channel", AppInfoUtils.getChannel());
                            params.put("goodsId", goodsId);
                            // Both branches send the same three parameters, and payTerrace is
                            // always 0 here.
                            params.put("payTerrace",0);
                            presenter.loadOrder(params);
                        }
                    });
                    dialog.show();
                } else {
                    //下单
                    Map<String, Object> params = new HashMap<>();
                    params.put("channel", AppInfoUtils.getChannel());
                    params.put("goodsId", goodsId);
                    params.put("payTerrace",0);
                    presenter.loadOrder(params);
                }
                break;
            case R.id.ll_left_back:
                finish();
                break;
        }
    }

    /**
     * 0 means the agreement is not accepted and 1 means it is. It starts at 0 on each new
     * activity.
     */
    public int agreementChecked = 0;

    @Override
    public void onOrderCreated(OderBean order) {
        Logger.info("onAddOrder---" + GsonUtils.toJson(order));
        // An order without trademsg ends with a toast, and no payment starts.
        if (null == order.getTrademsg()) {
            ToastUtils.showShortToast(this, "未获取到订单");
        } else {
            // The payment call runs on TaskExecutor rather than on the main thread. Its result map
            // goes back through payHandler as message what 1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipActivity.this);
                    Map<String, String> result = alipay.payV2(order.getTrademsg(), true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            TaskExecutor.getInstance().execute(payRunnable);
        }
    }
}
