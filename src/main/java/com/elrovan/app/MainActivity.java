/*
 * Home screen activity: startup asks the presenter to log in, and a successful login triggers the
 * banner and home-list loads through the handler, the new-user guide or an ad, and an analytics
 * sign-in. Results come back through the HomeView callbacks, which build the banner and the
 * recycler. Banner clicks and the guide pass the chosen effect on to SelectPhotoActivity through
 * the preference keys imgEffectId and title. Each onResume requests update info; an accepted
 * update downloads on a background task, reports through ApkDownloader.DownloadListener, posts
 * what codes 100 and 200 to the handler, and then installs the APK through a FileProvider URI.
 */
package com.elrovan.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.goface.app.R;
import com.elrovan.app.activity.MoreActivity;
import com.elrovan.app.activity.PersonalActivity;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.activity.VipActivity;
import com.elrovan.app.bean.BannerBean;
import com.elrovan.app.bean.HomeBean;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import base.BaseActivity;
import view.HomeView;
import presenter.HomePresenter;

import app.adapter.HomeAdapter;
import app.core.AppConfig;
import app.core.AppInfoUtils;
import app.core.ApkDownloader;
import app.core.ClickGuard;
import app.core.ImageLoader;
import app.core.TaskExecutor;
import app.core.ToastUtils;
import app.dialog.Step1Dialog;
import app.dialog.UpdateDialog;

import ad.AdManager;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<HomePresenter> implements HomeView, View.OnClickListener, ApkDownloader.DownloadListener {

    @BindView(R.id.main_banner)
    public Banner main_banner;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    /**
     * Set by showHomeData and null until the home load returns.
     */
    public List<HomeBean> homeBeans;
    /**
     * Rebuilt on every showHomeData call; while it is null, the guide's Next step opens nothing.
     */
    public HomeAdapter adapter;

    @BindView(R.id.personal_img)
    public ImageView personal_img;
    @BindView(R.id.home_vip)
    public ImageView home_vip;


    @BindView(R.id.ll_load_data)
    public LinearLayout ll_load_data;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Time of the last back press that showed the exit toast; with the start value 0, the first
     * press always shows the toast.
     */
    public long lastBackPressTime = 0;

    public Step1Dialog guideDialog;

    /**
     * Bound to the looper of the constructing thread, the main thread here, so download callbacks
     * reach the update dialog only through these messages.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Percentage from onProgress, boxed as an Integer in obj.
                case 100:
                    int progress = (int) msg.obj;
                    UpdateDialog.getInstance(MainActivity.this).setProgress(progress);
                    UpdateDialog.getInstance(MainActivity.this).setProgressText(progress);
                    break;
                case 200:
                    UpdateDialog.getInstance(MainActivity.this).showUpdateLayout();
                    break;
                // Queued by onLoginSuccess, so banners and home data are requested only after a
                // login succeeds.
                case 300:
                    requestBanners();
                    presenter.loadHome();
                    break;
            }
        }
    };

    public final void handleBackPress() {
        // Example: presses at t and t+1500 exit; presses at t and t+2500 show the toast twice, and
        // the second press restarts the 2000 ms window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShortToast(this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 第二次点击退出
            MobclickAgent.onKillProcess(getApplicationContext());
            finish();
            System.exit(0);
        }
    }

    @Override
    public void showHomeData(List<HomeBean> homeBeans) {
        ll_load_data.setVisibility(View.GONE);
        this.homeBeans = homeBeans;
        setupRecycler();
    }

    @Override
    public void initData() {
        // Everything else on the home screen is chained from onLoginSuccess.
        requestLogin();
    }

    @Override
    public void initView() {
        personal_img.setOnClickListener(this);
        home_vip.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 在这里处理刷新操作
                requestLogin();
                // The spinner is cleared at once, because requestLogin only starts the request and
                // does not wait for the response.
                swipeRefreshLayout.setRefreshing(false);  // 完成刷新后设置为 false
            }
        });
    }


    public void showGuide() {
        guideDialog = new Step1Dialog(this, new Step1Dialog.Step1Listener() {
            @Override
            public void onSkip() {
                if (guideDialog != null) {
                    guideDialog.dismiss();
                    // Skip stores the step flag, reports guide stage 1 and sets isFrist to true.
                    SPUtils.getInstance().put("step", true);

                    Map<String, Object> params = new HashMap<>();
                    params.put("completeGuideNum", 1);
                    presenter.trackEvent(params);

                    SPUtils.getInstance().put("isFrist", true);
                    AppInfoUtils.reportEvent(getApplicationContext(), "skip_click", "");
                }

            }

            @Override
            public void onNext() {

                // Stage 2 is reported even when the adapter is still null and nothing is opened.
                Map<String, Object> params = new HashMap<>();
                params.put("completeGuideNum", 2);
                presenter.trackEvent(params);


                if (guideDialog != null) {
                    if (adapter != null) {
                        // Open the first effect of the first home section
                        HomeBean.ImgEffectTypeVoBean.ImgEffectVosBean bean = adapter.getData().get(0).getImgEffectTypeVo().getImgEffectVos().get(0);

                        // Written under the same keys the banner click writes before it starts
                        // SelectPhotoActivity.
                        SPUtils.getInstance().put("imgEffectId", "" + bean.getImgEffectId());
                        SPUtils.getInstance().put("title", "" + bean.getTitle());

                        if (ClickGuard.canClick()) {
                            ActivityUtils.startActivity(SelectPhotoActivity.class);
                            // isFrist becomes false only on this path; Skip and returning users
                            // set it to true.
                            SPUtils.getInstance().put("isFrist", false);
                            AppInfoUtils.reportEvent(getApplicationContext(), "newuser_click", "");
                        }
                    }
                    guideDialog.dismiss();

                }
            }


        });

        guideDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed, so the guide closes only through Skip or Next.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        guideDialog.show();
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    public void setupBanner(List<String> bannerUrls) {

        main_banner.setBannerGalleryEffect(5, 8);

        // 初始化 Banner 并设置适配器
        main_banner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {

                // Each entry is the comma-joined string built in onBannerData (image URL, effect
                // id, link), and only the URL is shown. Example: "a.gif,12,x" loads as a GIF.
                String[] split = data.split(",");
                if (split[0].endsWith(".gif")) {
                    ImageLoader.loadGif(getApplicationContext(), split[0], holder.imageView);
                } else {
                    ImageLoader.loadUrl(getApplicationContext(), split[0], holder.imageView);
                }

            }

        }).addBannerLifecycleObserver(this)
                .setBannerRound(10.0F)
                .setIndicator(new CircleIndicator(this));

        main_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Looks up by position in the list given to the adapter; field 1 is the effect id,
                // and field 2, the banner link, is stored under title.
                String s = bannerUrls.get(position);

                String[] split = s.split(",");
                SPUtils.getInstance().put("imgEffectId", split[1]);
                SPUtils.getInstance().put("title", split[2]);

                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(SelectPhotoActivity.class);
                }
            }
        });
    }


    public void setupRecycler() {
        // A new adapter and layout manager are set on every home load, so a refresh rebuilds the
        // list instead of updating it.
        adapter = new HomeAdapter(homeBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        Logger.info("data:" + GsonUtils.toJson(homeBeans));
        recyclerView.setAdapter(adapter);


        // Every item opens MoreActivity, and the position is not passed on.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(MoreActivity.class);
                }
            }
        });


    }


    public void requestBanners() {

        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");

        presenter.loadBanners(params);
    }

    public void requestLogin() {
        Map<String, Object> params = new HashMap<>();

        params.put("channel", AppInfoUtils.getChannel());
        // Login is keyed by channel and device info only.
        params.put("userDeviceInfo", AppInfoUtils.getDeviceInfo());

        Logger.info("devices--" + GsonUtils.toJson(params));
        presenter.loadLogin(params);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        if (loginBean != null) {

            // The analytics profile id is the phone number when there is one, otherwise the
            // nickname.
            if (TextUtils.isEmpty(loginBean.getUserPhone())) {
                MobclickAgent.onProfileSignIn(loginBean.getNickName());
            } else {
                MobclickAgent.onProfileSignIn(loginBean.getUserPhone());
            }

            // Message 300 is only queued, so the banner and home loads run after this callback
            // returns, with the login JSON already stored.
            SPUtils.getInstance().put(AppConfig.loginInfoKey, GsonUtils.toJson(loginBean));

            Message msg = handler.obtainMessage();
            msg.what = 300;
            handler.sendMessage(msg);

            if (loginBean.getHeadImg() != null) {
                ImageLoader.loadUrl(this, loginBean.getHeadImg(), personal_img);
            }

            // A value of 0 shows the guide; any other value sets isFrist to true and shows the ad
            // slot with argument 1.
            if (loginBean.getCompleteGuideNum() == 0) {
                showGuide();
            } else {
                SPUtils.getInstance().put("isFrist", true);
                AdManager.getInstance().showAd(this, "YOUR_AD_SLOT_ID", 1);
            }


        }
    }

    @Override
    public void showServerError(String code, String msg) {
        // Server failures are only logged, and the screen is left as it is.
        Logger.info("loginFailed:" + code + "--" + msg);
    }

    @Override
    public void showUpdateDialog(UpdateBean updateBean) {
        // No update when the installed version code is equal to or newer than getVersion(); in
        // that case only the isJupmVip flag may change.
        if (AppUtils.getAppVersionCode() >= updateBean.getVersion()) {

            // Set once, and only for users who are not members.
            if (!SPUtils.getInstance().getBoolean("isJupmVip", false) && !AppInfoUtils.isMember2()) {
                SPUtils.getInstance().put("isJupmVip", true);
            }

        } else

        {

            // isForce 1 makes the dialog forced, and any other value leaves it optional.
            if (updateBean.getIsForce() == 1) {
                UpdateDialog.getInstance(MainActivity.this).setForced(true);
            } else {
                UpdateDialog.getInstance(MainActivity.this).setForced(false);
            }

            // The release notes arrive as HTML and are flattened to plain text for the dialog.
            UpdateDialog.getInstance(MainActivity.this).setContent(String.valueOf(Html.fromHtml(updateBean.getAppendInformation(), Html.FROM_HTML_MODE_LEGACY)));
            // The label comes from getVersionCode with a "v" prefix, while getVersion is the
            // number compared above.
            UpdateDialog.getInstance(MainActivity.this).setVersion("v" + updateBean.getVersionCode());
            UpdateDialog.getInstance(MainActivity.this).setListener(new UpdateDialog.UpdateListener() {
                @Override
                public void onConfirm() {
                    ApkDownloader apkDownloader = new ApkDownloader(MainActivity.this);
                    // The download runs on the shared executor with this activity as listener; the
                    // callbacks update the dialog only by posting to the handler.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            apkDownloader.downloadApk(updateBean.getFileUrl(), MainActivity.this);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    UpdateDialog.getInstance(MainActivity.this).dismiss();
                }
            });


            // Back is consumed, so this dialog closes only through its own buttons.
            UpdateDialog.getInstance(MainActivity.this).setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });

            UpdateDialog.getInstance(MainActivity.this).show();
        }
    }


    @Override
    public void onProgress(int downloadedBytes, int totalBytes) {

        // Widened to long before multiplying so that large sizes do not overflow int. Example:
        // 50,000,000 of 100,000,000 bytes gives 50.
        int progress = (int) ((100L * downloadedBytes) / totalBytes);

        Message message = handler.obtainMessage();
        message.what = 100;
        message.obj = progress;
        handler.sendMessage(message);

        Logger.info("ThreadPoolManager---" + progress);
    }

    @Override
    public void onSuccess() {
        Logger.info("ThreadPoolManager---onDownloadComplete");

        Message mes = handler.obtainMessage();
        mes.what = 200;

        handler.sendMessage(mes);

        // Installation starts right after message 200 is queued, without waiting for the handler
        // to update the dialog.
        installApk();

    }

    public final void installApk() {


        AppInfoUtils.reportEvent(getApplicationContext(), "install_click", AppUtils.getAppVersionName() + "_" + AppInfoUtils.getChannel());

        // The installer looks only for this fixed file name in the app's private files directory.
        File file = getFileStreamPath("elroVan.apk");

        if (!file.exists()) {
            ToastUtils.showShortToast(this, "xxxxxxxxxxxx");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The authority is the package name plus ".provider", and it has to match the provider
        // declared in the manifest, or getUriForFile throws.
        Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

        // The grant lets the package installer read the app-private file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        ActivityUtils.startActivity(intent);

    }

    @Override
    public void onDownloadError() {
        // Only logged; the update dialog stays as it was.
        Logger.info("ThreadPoolManager---onDownloadFailed");
    }

    @Override
    public void showHomeError(String msg) {
        // Shows the load-failure layout, which showHomeData hides again.
        ll_load_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerData(List<BannerBean> bannerBeans) {

        List<String> ads = new ArrayList<>();

        for (BannerBean b : bannerBeans) {
            // Packs three fields per banner into one comma-joined string, which setupBanner splits
            // back by index.
            ads.add(b.getImgUrl() + "," + b.getImgEffectId() + "," + b.getImgLink());
        }

        setupBanner(ads);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.personal_img) {
            if (ClickGuard.canClick()) {
                ActivityUtils.startActivity(PersonalActivity.class);
            }
        } else if (id == R.id.home_vip) {

            if (ClickGuard.canClick()) {
                ActivityUtils.startActivity(VipActivity.class);
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // Returning false without calling super means the activity only exits through
            // handleBackPress.
            return false; // 阻止默认的返回操作

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the update check repeats each time the screen comes back to the
        // foreground.
        Map<String, Object> param = new HashMap<>();
        param.put("channle", AppInfoUtils.getChannel());
        presenter.loadUpdate(param);
    }
}
