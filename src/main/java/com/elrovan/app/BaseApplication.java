/*
 * Application subclass that keeps a static application context, sets up logging and common
 * utilities at process start, and pre-initialises the analytics SDK. Full analytics and ad SDK
 * setup in initAd runs here only when the stored preference under AppConfig.userSureKey is true,
 * so it is skipped on any launch where that flag is false or absent. initAd is public, so it can
 * also be run later, once that flag has been set.
 */
package com.elrovan.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.KvStore;

import logging.LogConfig;
import logging.LogPrinter;
import logging.Logger;

public class BaseApplication extends Application {
    /**
     * Assigned in both attachBaseContext and onCreate, and null before attachBaseContext runs.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Assigned here, before onCreate, so code that runs between the two, such as content
        // providers, already sees a context.
        appContext = this;
    }

    public void initAd() {
        // Uses the same channel as the preInit call in onCreate.
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", AppInfoUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        final TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)
                .appName("APP测试媒体")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build();

        // Initialisation is asynchronous (asyncInit(true)), and both callbacks only log; the
        // failure code and message are dropped.
        TTAdSdk.init(getApplicationContext(), config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Logger.log("ttad", "success");
            }

            @Override
            public void fail(int code, String msg) {
                Logger.log("ttad", "fail");
            }
        });

    }

    public final void initLogger() {
        // No thread info and no stack method lines, so each log entry is just the message.
        LogConfig logConfig = LogConfig.builder()
                .setShowThreadInfo(false)
                .setMethodCount(0)
                .setMethodOffset(0)
                .build();
        LogPrinter printer = new LogPrinter(logConfig);
        Logger.init(printer);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        // Called before anything else in onCreate so later setup steps can log.
        initLogger();
        Utils.init(this);

        KvStore.init(this);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AppInfoUtils.getChannel());

        // getBoolean returns false for a key that was never written, so a fresh install skips
        // initAd.
        if (SPUtils.getInstance().getBoolean(AppConfig.userSureKey)) {
            initAd();
        }

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
