/*
 * Lets the user bind a phone number to the account: they type a number and an SMS code, a code
 * request starts a 60-second resend countdown, and the bind tap sends both values to
 * AccountPresenter once the agreement is accepted. Two text watchers copy the inputs into
 * userPhone and smsCode. They enable the bind button only while both are non-empty, and the
 * countdown's onFinish and the close button act on the same state. The agreement line gets two
 * clickable spans that open CommActivity. Presenter callbacks report results through toasts, and a
 * successful bind closes the screen.
 */
package com.elrovan.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.goface.app.R;

import app.core.ClickGuard;
import app.core.SessionData;
import app.core.ToastUtils;

import app.dialog.AgreementDialog;

import presenter.AccountPresenter;

import logging.Logger;

import view.AccountView;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity<AccountPresenter> implements AccountView, View.OnClickListener {


    @BindView(R.id.user_phone)
    public EditText user_phone;
    @BindView(R.id.phone_code)
    public EditText phone_code;
    @BindView(R.id.iv_select)
    public ImageView iv_select;
    @BindView(R.id.tx_user_proxy)
    public TextView tx_user_proxy;
    @BindView(R.id.ll_code_time)
    public LinearLayout ll_code_time;
    @BindView(R.id.code_time)
    public TextView code_time;
    @BindView(R.id.ll_bind)
    public LinearLayout ll_bind;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_colse)
    public LinearLayout ll_colse;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;


    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        toolbar_name.setText("手机绑定");
        // ll_bind gets no listener here; the watchers attach it once both fields have text.
        iv_select.setOnClickListener(this);
        tx_user_proxy.setOnClickListener(this);
        ll_code_time.setOnClickListener(this);
        ll_left_back.setOnClickListener(this);
        ll_colse.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setInputWatchers();

        setUserAgreement(tx_user_proxy, getResources().getString(R.string.bind_policy));
    }


    /**
     * Both watchers follow one rule: store the new text, then attach this activity as ll_bind's
     * click listener when both values are non-empty and detach it otherwise, so the ll_bind branch
     * of onClick only runs with both fields filled. Example: typing a phone while the code field
     * is untouched leaves smsCode null, so the button stays detached.
     */
    public void setInputWatchers() {
        user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("Range")
            @Override
            public void afterTextChanged(Editable s) {
                userPhone = s.toString();

                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(smsCode)) {
                    ll_bind.setAlpha(50);
                    ll_bind.setOnClickListener(BindPhoneActivity.this);

                } else {
                    ll_bind.setAlpha(0.5f);
                    ll_bind.setOnClickListener(null);
                }
            }
        });

        phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("Range")
            @Override
            public void afterTextChanged(Editable s) {
                smsCode = s.toString();
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(userPhone)) {
                    ll_bind.setOnClickListener(BindPhoneActivity.this);
                    ll_bind.setAlpha(50);

                } else {
                    ll_bind.setOnClickListener(null);

                    ll_bind.setAlpha(0.5f);

                }
            }
        });
    }

    /**
     * 设置协议内容的点击链接
     */
    public void setUserAgreement(TextView tvRightBottom, String content) {



        // content must be at least 20 characters long, because setSpan throws
        // IndexOutOfBoundsException for a range past the end of the text.
        SpannableString ss = new SpannableString(content);
        // Characters 7 to 12 (end 13 is exclusive) open CommActivity with commType yhxy, which
        // CommActivity shows as the user agreement; ClickGuard.canClick decides whether the tap
        // actually starts it.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BindPhoneActivity.this, CommActivity.class);
                intent.putExtra("commType", "yhxy");
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // updateDrawState runs each time the span is drawn, so the link keeps color_673341
                // and never gets an underline.
                ds.setColor(getResources().getColor(R.color.color_673341));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Characters 14 to 19 open the same screen with yszc, which CommActivity shows as the
        // privacy policy.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BindPhoneActivity.this, CommActivity.class);
                intent.putExtra("commType", "yszc");
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_673341));
                ds.setUnderlineText(false);
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置 LinkMovementMethod，使得点击链接有效
        tvRightBottom.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置 TextView 的高亮颜色为透明，防止点击时背景变色
        tvRightBottom.setHighlightColor(Color.TRANSPARENT);

        // 设置 TextView 显示的内容
        tvRightBottom.setText(ss);
    }

    /**
     * Starts false and is flipped by the tick box; the bind branch sends a request only while it
     * is true.
     */
    public boolean agreed = false;
    /**
     * Both mirror their input through the watchers and stay null until that field is first edited.
     */
    public String userPhone = null;

    public String smsCode = null;


    /**
     * Server-side failures show up only as a short toast of the server's message.
     */
    @Override
    public void showServerError(String code, String message) {
        ToastUtils.showShortToast(BindPhoneActivity.this, message);
    }


    @Override
    public void showError(String message) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_select:
                // The assignment flips agreed first, and the new value picks the icon: false
                // becomes true and shows vip_select.
                if ((agreed = !agreed)) {
                    iv_select.setImageResource(R.mipmap.vip_select);
                } else {
                    iv_select.setImageResource(R.mipmap.norm_sure);

                }

                break;
            case R.id.ll_bind:

                // Without agreement a dialog asks for it. Confirming flips agreed (false on this
                // path, so it becomes true) and ticks the box, but sends nothing, so binding needs
                // another tap.
                if (!agreed) {
                    AgreementDialog dialog = new AgreementDialog(BindPhoneActivity.this);
                    dialog.setSingleButton(true);
                    dialog.setShowBack(true);
                    dialog.setTitleText("用户协议和隐私政策");
                    dialog.setRightText("同意并绑定");
                    dialog.setMessage(BindPhoneActivity.this.getResources().getString(R.string.user_content))
                            .setListener(new AgreementDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    agreed = !agreed;
                                    iv_select.setImageResource(R.mipmap.vip_select);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                } else {
                    // These key names are what bindPhone receives for binding. The result comes
                    // back through onBindSuccess or showError.
                    Map<String, Object> params = new HashMap<>();
                    params.put("userPhone", userPhone);
                    params.put("smsCode", smsCode);

                    presenter.bindPhone(params);

                }

                break;
            case R.id.ll_code_time:
                // While the countdown runs, the code already sent stands; taps wait for
                // "重新获取".
                if (countDownTimer != null) {
                    return;
                }
                // A number equal to the session's bound phone is refused before any request
                // is made.
                if (SessionData.getInstance().getBoundPhone().equals(userPhone)) {
                    ToastUtils.showShortToast(BindPhoneActivity.this, "该号码与当前绑定号码一致！！");
                    return;
                }
                // This check reads userPhone from the watcher, while the request below reads the
                // field directly and trims it.
                if (!RegexUtils.isMobileExact(userPhone)) {
                    ToastUtils.showShortToast(BindPhoneActivity.this, "请检查手机号是否正确！");
                    return;
                } else {
                    // Bind stays disabled until a code is typed, or until onFinish when both fields
                    // are filled.
                    ll_bind.setOnClickListener(null);
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", user_phone.getText().toString().trim());
                    presenter.sendSmsCode(params);

                    // 60 000 ms in total, with a tick every 1000 ms; onTick shows whole seconds by
                    // integer division, so 45 800 ms left reads 45秒.
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            //剩余时间
                            code_time.setText(millisUntilFinished / 1000 + "秒");
                            code_time.setTextColor(getResources().getColor(R.color.color_999999));
                        }

                        @Override
                        public void onFinish() {

                            //此方法为倒计时完成时回调
                            countDownTimer = null;
                            // Only the listener is restored here; alpha stays at whatever the
                            // watchers last set.
                            if (!TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(smsCode)) {
                                ll_bind.setOnClickListener(BindPhoneActivity.this);
                            }
                            code_time.setText("重新获取");
                            code_time.setTextColor(getResources().getColor(R.color.color_E62121));
                        }
                    }.start();


                }

                break;
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_colse:
                // Clearing the field fires the phone watcher with empty text, which sets userPhone
                // to "" and detaches the bind button.
                user_phone.setText("");
                break;
        }
    }

    /**
     * Non-null exactly while a countdown runs. ll_code_time taps are ignored during that time, and
     * onFinish or onDestroy clear it.
     */
    public CountDownTimer countDownTimer = null;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick and onFinish calls, which would otherwise update
        // code_time and ll_bind after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }
    }

    @Override
    public void onBindSuccess(Object result) {
        // The result is only logged as JSON; finishing returns to the previous screen.
        ToastUtils.showShortToast(this, "绑定成功！");

        Logger.d("update--" + GsonUtils.toJson(result));
        finish();
    }

    @Override
    public void onSendCodeSuccess(Object result) {
        // Only a toast and a log; the countdown started when the request was sent and governs
        // resending.
        ToastUtils.showShortToast(this, "发送成功！");
        Logger.d("send--" + GsonUtils.toJson(result));
    }


}
