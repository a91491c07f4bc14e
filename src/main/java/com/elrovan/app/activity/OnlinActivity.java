/*
 * Shows a web page in a WebView under a toolbar titled 在线咨询 (online consultation), loading the URL
 * stored in KvStore under "zxzx". The back row closes the screen. Because no presenter is created,
 * BaseActivity skips attaching and detaching one.
 */
package com.elrovan.app.activity;

import android.view.View;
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

/**
 * Online consultation: shows the service page whose URL the splash stored in KvStore under "zxzx".
 */
public class OnlinActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.web_view)
    public WebView webview;

    @Override
    public void initView() {
        toolbar_name.setText("在线咨询");
        ll_left_back.setOnClickListener(this);
        WebSettings webSettings = webview.getSettings();
        // JavaScript and DOM storage are turned on so that pages relying on scripts and local
        // storage can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webview.loadUrl((String) KvStore.getValue("zxzx", ""));
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so other views never reach it.
        if (v.getId() == R.id.ll_left_back) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null makes BaseActivity skip attaching and detaching a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlin;
    }
}
