/*
 * Runs the About screen, which shows the app version, the cache size and, after a tap on the
 * title, the distribution channel. Taps on its rows open agreement pages, clear the cache, check
 * for an update or delete the account. Update checks and deletion go through the VersionPresenter,
 * and this activity, as the VersionView, receives the results in onUpdate, showError,
 * onLogoutSuccess and onLogoutFailed. A newer version opens the UpdateDialog, whose confirm starts
 * an ApkDownloader on TaskExecutor. The download's progress and completion callbacks post to the
 * handler field, which updates the dialog, and completion then launches the installer.
 */
package com.elrovan.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.goface.app.R;
import com.elrovan.app.bean.UpdateBean;

import base.BaseActivity;

import app.core.ApkDownloader;
import app.core.AppInfoUtils;
import app.core.CacheUtils;
import app.core.ClickGuard;
import app.core.KvStore;
import app.core.TaskExecutor;
import app.core.ToastUtils;

import app.dialog.LogoutDialog;
import app.dialog.UpdateDialog;

import view.VersionView;

import presenter.VersionPresenter;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class AboutActivity extends BaseActivity<VersionPresenter> implements VersionView, View.OnClickListener, ApkDownloader.DownloadListener {
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_yhxy)
    public LinearLayout ll_yhxy;
    @BindView(R.id.ll_yszc)
    public LinearLayout ll_yszc;
    @BindView(R.id.ll_clean)
    public LinearLayout ll_clean;
    @BindView(R.id.ll_check_version)
    public LinearLayout ll_check_version;
    @BindView(R.id.ll_del_account)
    public LinearLayout ll_del_account;
    @BindView(R.id.tv_clean)
    public TextView tv_clean;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.tv_qd)
    public TextView tv_qd;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    public void initView() {
        toolbar_name.setText("关于我们");
        ll_left_back.setOnClickListener(this);
        ll_yszc.setOnClickListener(this);
        ll_yhxy.setOnClickListener(this);
        ll_clean.setOnClickListener(this);
        ll_check_version.setOnClickListener(this);
        ll_del_account.setOnClickListener(this);
        // Tapping the title makes tv_qd visible and fills it with the channel from AppInfoUtils;
        // nothing in this class hides it again.
        toolbar_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_qd.setVisibility(View.VISIBLE);
                tv_qd.setText(AppInfoUtils.getChannel());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_yhxy:
                // Both agreement rows open CommActivity and differ only in the commType extra;
                // when ClickGuard refuses a quick repeat tap, the built intent is simply dropped.
                Intent userAgreement = new Intent(AboutActivity.this, CommActivity.class);
                userAgreement.putExtra("commType", "yhxy");
                if(ClickGuard.canClick()){
                    ActivityUtils.startActivity(userAgreement);
                }
                break;
            case R.id.ll_yszc:
                Intent privacyPolicy = new Intent(AboutActivity.this, CommActivity.class);
                privacyPolicy.putExtra("commType", "yszc");
                if(ClickGuard.canClick()){
                    ActivityUtils.startActivity(privacyPolicy);
                }
                break;
            case R.id.ll_clean:
                CacheUtils.clearAppCache(getApplication());
                // The size is re-read after the clear call, so the label shows whatever cache
                // remains.
                refreshCacheSize();
                ToastUtils.showShortToast(AboutActivity.this, "清除成功！");
                break;
            case R.id.ll_check_version:
                Map<String, Object> param = new HashMap<>();
                // The channel, under the key channle, is the only request parameter; the answer is
                // handled in onUpdate or showError.
                param.put("channle", AppInfoUtils.getChannel());
                presenter.loadUpdate(param);
                break;
            case R.id.ll_del_account:
                LogoutDialog logoutDialog = new LogoutDialog(this, "注销账号将清除账户内所有照片、特权内容，确认注销后不可恢复，请谨慎操作！");
                logoutDialog.setListener(new LogoutDialog.LogoutListener() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteAccount();
                    }
                });
                // Touching outside does not cancel, so deleteAccount runs only from the dialog's
                // confirm callback.
                logoutDialog.setCanceledOnTouchOutside(false);
                logoutDialog.show();
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
        refreshCacheSize();
        // Concatenating with an empty string turns a null version name into the text null rather
        // than throwing.
        tv_version.setText("" + AppUtils.getAppVersionName());
    }

    public void refreshCacheSize() {
        try {
            // A reported 0M is shown as 0.00M so the label keeps two decimals; any exception
            // leaves the previous text in place.
            tv_clean.setText("" + (CacheUtils.getTotalCacheSize(getApplication()).equals("0M") ? "0.00M" : CacheUtils.getTotalCacheSize(getApplication())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //最新更新apk
    public final void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK is expected under the app's private files directory, and the authority
        // packageName + ".provider" must match a FileProvider declared for this package.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", getFileStreamPath("elroVan.apk"));
        // The grant flags let the package installer read the content URI without any storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onSuccess() {
        Logger.debug("ThreadPoolManager---onDownloadComplete");
        // Message 200 switches the dialog to its finished state through the handler; installApk
        // then runs on whichever thread delivered this callback.
        Message message = handler.obtainMessage();
        message.what = 200;
        handler.sendMessage(message);
        installApk();
    }

    @Override
    public void onProgress(int progress, int totalSize) {
        // Widening to long keeps progress * 100 from overflowing int beyond about 21 million
        // bytes; for example 5,000,000 of 20,000,000 gives 500,000,000 / 20,000,000 = 25.
        // totalSize must be nonzero.
        int percent = (int) (((long) progress * 100) / totalSize);
        Message message = handler.obtainMessage();
        message.what = 100;
        message.obj = percent;
        handler.sendMessage(message);
        Logger.debug("ThreadPoolManager---" + percent);
    }

    @Override
    public void onDownloadError() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(AboutActivity.this, "当前已是最新版本！");
    }

    @Override
    public void onUpdate(UpdateBean bean) {
        // The installed version code is compared with bean.getVersion(); for example installed 12
        // and server 12 gives the toast, while server 13 opens the dialog.
        if (AppUtils.getAppVersionCode() >= bean.getVersion()) {
            ToastUtils.showShortToast(AboutActivity.this, "当前已经是最新版本！");
        } else {
            if (bean.getIsForce() == 1) {
                UpdateDialog.getInstance(AboutActivity.this).setForced(true);
            } else {
                UpdateDialog.getInstance(AboutActivity.this).setForced(false);
            }
            // Html.fromHtml renders the release notes and String.valueOf keeps only their text,
            // dropping any styling spans.
            UpdateDialog.getInstance(AboutActivity.this).setContent(String.valueOf(Html.fromHtml(bean.getAppendInformation(), Html.FROM_HTML_MODE_LEGACY)));
            UpdateDialog.getInstance(AboutActivity.this).setVersion("v" + bean.getVersionCode());
            UpdateDialog.getInstance(AboutActivity.this).setListener(new UpdateDialog.UpdateListener() {
                @Override
                public void onConfirm() {
                    // The download runs on TaskExecutor, off the thread that delivers the dialog
                    // callback, and reports to this activity as its DownloadListener.
                    ApkDownloader downloader = new ApkDownloader(AboutActivity.this);
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            downloader.downloadApk(bean.getFileUrl(), AboutActivity.this);
                        }

                    });
                }

                @Override
                public void onCancel() {
                    UpdateDialog.getInstance(AboutActivity.this).dismiss();
                }
            });
            UpdateDialog.getInstance(AboutActivity.this).show();
        }
    }


    /**
     * Bound to the looper of the thread that constructs the activity, so dialog updates posted
     * from download callbacks run there whatever thread sends them; what 100 carries a percent,
     * what 200 marks completion.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // obj holds the Integer boxed in onProgress and is unboxed here.
                    int percentage = (int) msg.obj;
                    UpdateDialog.getInstance(AboutActivity.this).setProgress(percentage);
                    UpdateDialog.getInstance(AboutActivity.this).setProgressText(percentage);
                    break;
                case 200:
                    UpdateDialog.getInstance(AboutActivity.this).showUpdateLayout();
                    break;
            }
        }
    };

    @Override
    public void onConfigLoaded(Object object) {

    }

    @Override
    public void onLogoutSuccess(Object object) {
        ToastUtils.showShortToast(AboutActivity.this, "注销成功！");
        // Both preference stores are cleared before exitApp so nothing of the deleted account
        // survives the next launch.
        SPUtils.getInstance().clear();
        KvStore.clearAll();
        AppUtils.exitApp();
    }

    @Override
    public void onLogoutFailed(String code, String msg) {
        ToastUtils.showShortToast(AboutActivity.this, "注销失败！");
    }

    @Override
    public void showServerError(String code, String msg) {
        ToastUtils.showShortToast(AboutActivity.this, msg);
    }
}
