/*
 * Shows one of three agreement pages in a WebView, chosen by the commType intent extra. initView
 * reads the three page addresses from KvStore, sets the toolbar title and URL for the chosen type,
 * configures the WebView and loads the page. A failed load is replaced by an inline error message.
 * The back button finishes the activity, and no presenter is used.
 */
package com.elrovan.app.activity;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import base.BaseActivity;

import com.goface.app.R;

import app.core.KvStore;

import presenter.BasePresenter;

import logging.Logger;

public class CommActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.web_view)
    public WebView webview;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;


    public String privacyPolicy; // 隐私政策
    public String memberAgreement; // 会员协议
    public String userAgreement; // 用户协议

    @Override
    public void initView() {
        // commType must be present in the intent, since it is dereferenced below with equals.
        String commType = getIntent().getStringExtra("commType");
        // The keys match the commType values, so yhxy and yszc from BindPhoneActivity pick the
        // user agreement and the privacy policy.
        userAgreement = (String) KvStore.getValue("yhxy", "");
        privacyPolicy = (String) KvStore.getValue("yszc", "");
        memberAgreement = (String) KvStore.getValue("hyxy", "");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书有误时不加载页面
                handler.cancel();

            }
        });
        String url = null;

        // Any commType other than yszc or yhxy falls through to the member agreement.
        if (commType.equals("yszc")) {
            toolbar_name.setText("隐私政策");
            url = privacyPolicy;
        } else if (commType.equals("yhxy")) {
            toolbar_name.setText("用户协议");
            url = userAgreement;

        } else {
            toolbar_name.setText("会员协议");
            url = memberAgreement;

        }
        ll_left_back.setOnClickListener(this);

        WebSettings webSettings = webview.getSettings();

        //如果访问的页面中有js，需要设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        //设置缓冲模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(false);


        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许 https 页面加载 http 内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(url);

        // 设置Web视图
        webview.setWebChromeClient(new WebChromeClient());
        // A WebView keeps one client, so this one replaces the client set above and handles SSL
        // errors from here on.
        webview.setWebViewClient(new WebViewClient() {

            //网页加载完毕回调
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }
                Logger.d("加载---end ");
            }

            //网页出错时调用
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failed page is swapped for a short HTML message loaded with no base URL.
                view.loadDataWithBaseURL(null, "<span>页面加载失败,请确认网络是否连接</span>", "text/html", "utf-8", null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载
                super.onReceivedSslError(view, handler, error);
                Logger.d("加载---onReceivedSslError " + error);
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left_back) {
            finish();
        }

    }

    /**
     * No presenter, since this screen makes no server calls.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm;
    }


}
