/*
 * Runs the launch screen: it requests a remote config, then puts the ad SDKs behind a stored
 * privacy-consent flag before a splash ad is shown. initData calls loadConfig and then
 * checkPrivacyAgreement. On a first launch a dialog appears: confirm saves the flag and runs
 * initAdSdk, and cancel exits the app. Users who agreed earlier go straight to loadSplash. Ad
 * close and load or render failure leave through onSplashDone to openMain, and the presenter's
 * config result arrives in onConfigLoaded, which copies the requested keys into KvStore.
 */
package com.elrovan.app.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import base.BaseActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.goface.app.R;
import com.elrovan.app.MainActivity;
import com.elrovan.app.bean.UpdateBean;
import com.umeng.commonsdk.UMConfigure;

import app.dialog.AgreementDialog;

import logging.Logger;

import presenter.VersionPresenter;

import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.KvStore;
import utils.ScreenUtils;

import view.VersionView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * usage: 启动页面
 */
public class SplashActivity extends BaseActivity<VersionPresenter> implements VersionView {
    @BindView(R.id.mSplashContainer)
    public FrameLayout mSplashContainer;  //开屏广告容器

    /**
     * Created in loadSplash and used for the single load request made there.
     */
    public TTAdNative adNative;
    /**
     * Ad slot id passed to both AdSlot variants built in loadSplash.
     */
    public String codeId = "YOUR_SPLASH_CODE_ID";
    /**
     * When true, loadSplash asks for an image four fifths of the screen height instead of the full
     * height.
     */
    public boolean reduceHeight = false;



    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // These names must match the keys read back in onConfigLoaded.
        Map<String, Object> map = new HashMap<>();
        // All six names travel as one comma-separated string under a single "key" entry.
        // loadConfig is called before the consent check, so the request is made whether or not the
        // user later agrees.
        map.put("key", "yhxy,yszc,hyxy,xzlj,kfdh,zxzx");
        presenter.loadConfig(map);
        checkPrivacyAgreement();
    }

    @Override
    public void initView() {

    }


    @Override
    public VersionPresenter createPresenter() {
        return new VersionPresenter();
    }


    public final void openMain() {
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }


    /**
     * Single exit shared by ad close, load failure, render failure and a failed SDK init.
     */
    public static void onSplashDone(SplashActivity activity){
        activity.openMain();
    }

    public void initAdSdk() {
        // The oaid lookup starts before UMConfigure.init, and its callback stores the result
        // through saveOaid.
        UMConfigure.getOaid(this, oaid -> saveOaid(oaid));
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", AppInfoUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");

        TTAdSdk.init(getApplicationContext(), new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)
                .appName("APP测试媒体")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false) // 是否支持多进程
                .asyncInit(true)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                Logger.logWithTag("ttad","fail--"+code+"---"+msg);
                onSplashDone(SplashActivity.this);
            }

            @Override
            public void success() {
                Logger.logWithTag("ttad","success");
                // The splash ad is requested only on a successful init; a failed init goes straight
                // to the main screen.
                loadSplash();
            }
        });
    }

    public void loadSplash(){
        // The oaid is requested here as well because this method is also reached without
        // initAdSdk, when consent was stored on an earlier launch.
        UMConfigure.getOaid(this, oaid -> saveOaidAfterInit(oaid));
        adNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());

        DisplayMetrics displayMetrics= new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // ScreenUtils is initialised before the width and height reads, and the height it reports
        // is stored through saveHeight.
        ScreenUtils.init(getApplicationContext());
        int screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        int screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());
        ScreenUtils.saveHeight(getApplicationContext(),screenHeight);
        AdSlot adSlot=null;
        if(reduceHeight){
            // Example: a 2400-pixel-high screen gives 2400*4/5.0f = 1920.0, cast to 1920 as the
            // requested image height. The width stays the full screen width.
            int adHeight=(int)(screenHeight*4/5.0f);
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(screenWidth, adHeight)
                    .build();
        }else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .build();
        }
        // 广告关闭后进入主页
        CSJSplashAd.SplashAdListener adInteractionListener = new CSJSplashAd.SplashAdListener() {
            // Of this listener's callbacks, only onSplashAdClose acts. Show and click have empty
            // bodies.
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                onSplashDone(SplashActivity.this);
            }
        };
        // Load failure and render failure both end the screen at once. A successful render shows
        // the ad and waits for its close event.
        TTAdNative.CSJSplashAdListener splashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Logger.logWithLevel("onSplashLoadFail--"+error.getCode()+"--"+error.getMsg(),1);
                onSplashDone(SplashActivity.this);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // Navigation is started before the log call, so the activity is already finishing
                // when the error is written.
                onSplashDone(SplashActivity.this);
                Logger.logWithLevel("onSplashRenderFail----"+error.getCode()+"--"+error.getMsg(),1);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad returns here without showing anything and without calling
                // onSplashDone.
                if (ad == null){
                    return;
                }
                //展示广告，并且将广告管理器添加到ViewGroup中展示
                ad.showSplashView(mSplashContainer);
                // The close listener is set right after the ad view is placed in mSplashContainer,
                // so closing that view runs onSplashDone.
                ad.setSplashAdListener(adInteractionListener);
                // A download listener is attached only for ads that report interaction type 4. All
                // of its callbacks are empty, so download progress and installs are not acted on.
                if(ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {

                        }

                        @Override
                        public void onInstalled(String s, String s1) {

                        }
                    });
                }
            }

            @Override
            public void onSplashLoadSuccess() {
            }

        };
        // Passed to loadSplashAd as its timeout. A reported load failure reaches onSplashLoadFail,
        // which opens the main screen.
        int timeout = 3000;
        adNative.loadSplashAd(adSlot,splashAdListener, timeout);
    }

    public void checkPrivacyAgreement(){
        // SPUtils.getBoolean returns false for a key that was never stored, so a first launch
        // always shows the dialog.
        if(!SPUtils.getInstance().getBoolean(AppConfig.userSureKey)){
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setTitleText("用户协议和隐私政策");
            dialog.setMessage(getString(R.string.user_content))
            .setListener(new AgreementDialog.Listener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // The flag is saved before initAdSdk runs, so later launches take the else
                    // branch even if this launch's ad flow fails.
                    SPUtils.getInstance().put(AppConfig.userSureKey,true);
                    initAdSdk();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    // Cancel dismisses the dialog and calls AppUtils.exitApp(). Neither an ad nor the main
                    // screen follows from this branch.
                    AppUtils.exitApp();
                }
            }).show();
        }else {
            loadSplash();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("xxxxx---"+requestCode+"--"+resultCode+"=="+data);
    }

    /**
     * Both oaid callbacks store under the same "oaid" key, so the later value wins.
     */
    public static void saveOaid(String oaid){
        SPUtils.getInstance().put("oaid",oaid);
        Logger.log("oaid---"+oaid);
    }

    /**
     * Used as the oaid callback in loadSplash, while saveOaid serves initAdSdk.
     */
    public static void saveOaidAfterInit(String oaid){
        SPUtils.getInstance().put("oaid",oaid);
        Logger.log("oaid---"+oaid);
    }

    /**
     * Apart from onConfigLoaded, every VersionView callback below has an empty body, so errors,
     * update data and logout results are dropped on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showServerError(String code, String msg) {

    }

    @Override
    public void onLogoutFailed(String code, String msg) {

    }


    @Override
    public void onUpdate(UpdateBean data) {

    }

    @Override
    public void onLogoutSuccess(Object data) {

    }

    @Override
    public void onConfigLoaded(Object data) {
        try {
            // Only this constructor can throw, since optString yields "" for a missing key. So
            // either all values are put, or none are on a JSONException.
            JSONObject json = new JSONObject(GsonUtils.toJson(data));

            String yhxy = json.optString("yhxy");
            String yszc = json.optString("yszc");
            String hyxy = json.optString("hyxy");
            String xzlj = json.optString("xzlj");
            String kfdh = json.optString("kfdh");
            String zxzx = json.optString("zxzx");
            // Each value is stored under the same name it was requested and read with, so KvStore
            // lookups use the names listed in initData.
            KvStore.putValue("yhxy",yhxy);
            KvStore.putValue("yszc",yszc);
            KvStore.putValue("hyxy",hyxy);
            KvStore.putValue("xzlj",xzlj);
            KvStore.putValue("kfdh",kfdh);
            KvStore.putValue("zxzx",zxzx);
            // Only the first three values are written to the log.
            Logger.log("splash-----"+yhxy+"\n"+yszc+"\n"+hyxy);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
