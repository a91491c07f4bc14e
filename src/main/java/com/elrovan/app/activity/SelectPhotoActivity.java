/*
 * The activity shows one image effect loaded from the server, lets the user pick photos or type a
 * prompt, sends the effect request through ProductPresenter, and shows and saves the returned
 * image. The presenter answers through the FixPhotoView callbacks: onDetailLoaded sets apiKey and
 * picks the layout, onSkuListLoaded fills the word choices, and onMakeSuccess switches to the
 * result layout. apiKey chooses the flow in selectPhoto: "4000-2" opens a two-image dialog,
 * "2000-1" submits a text prompt, and any other value asks for storage permission and opens the
 * photo list. Rewarded ads gate free tries and saving, and their close callback sets pendingAction
 * or the SessionData height, which onResume and the save and repair buttons read later. onResume
 * reloads the detail on each return unless a result is on screen.
 */
package com.elrovan.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.goface.app.R;
import com.google.gson.Gson;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.RewardBundleModel;
import com.elrovan.app.bean.TxImgEffectReqVo;
import com.elrovan.app.bean.fixImage.ImgEffectDescVosBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;
import com.elrovan.app.weight.CurtainView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import base.BaseActivity;
import ads.RewardAdHelper;
import app.adapter.FixDescAdapter;
import presenter.ProductPresenter;
import view.FixPhotoView;
import app.core.AppInfoUtils;
import app.core.ClickGuard;
import app.core.ImageLoader;
import app.core.KvStore;
import app.core.SessionData;
import app.core.ToastUtils;
import app.dialog.AgreementDialog;
import app.dialog.ImageSelectDialog;
import app.dialog.LoadingDialog;
import app.dialog.Step2Dialog;
import app.dialog.TextInputDialog;
import app.dialog.VipVideoDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 修复照片页面处理类
 * 负责选择效果、输入文字生成图片以及保存结果
 */
public class SelectPhotoActivity extends BaseActivity<ProductPresenter> implements FixPhotoView, View.OnClickListener, ImageSelectDialog.ImageSelectListener {

    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.iv_fix_img)
    public ImageView iv_fix_img;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.ll_select_photo)
    public LinearLayout ll_select_photo;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_data) public LinearLayout ll_data;
    @BindView(R.id.ll_text) public LinearLayout ll_text;
    @BindView(R.id.et_text) public EditText et_text;
    @BindView(R.id.tv_num) public TextView tv_num;
    /**
     * The text-mode buttons, going by onClick, are iv_fz to copy, iv_qk to clear, iv_zt to paste
     * and iv_sj to pick a random word into et_text.
     */
    @BindView(R.id.iv_fz) public ImageView iv_fz;
    @BindView(R.id.iv_qk) public ImageView iv_qk;
    @BindView(R.id.iv_zt) public ImageView iv_zt;
    @BindView(R.id.iv_sj) public ImageView iv_sj;
    @BindView(R.id.ll_save) public LinearLayout ll_save;
    @BindView(R.id.ll_repair) public LinearLayout ll_repair;
    @BindView(R.id.ll_free) public LinearLayout ll_free;
    /**
     * ll_bottom holds save and repair and is visible only on the result layout, and onResume reads
     * its visibility to decide whether to reload.
     */
    @BindView(R.id.ll_bottom) public LinearLayout ll_bottom;
    @BindView(R.id.tv_sure) public TextView tv_sure;
    @BindView(R.id.ll_xzzp) public LinearLayout ll_xzzp;
    @BindView(R.id.tv_freenum) public TextView tv_freenum;
    @BindView(R.id.curtainView) public CurtainView curtainView;

    /**
     * title and imgEffectId are read from SPUtils in initView, and imgEffectId goes out with every
     * loadDetail and submitMake; apiKey starts at "1000-1" and each onDetailLoaded replaces it.
     */
    public String title,imgEffectId,apiKey = "1000-1";
    /**
     * Filled by onDetailLoaded and handed to a fresh FixDescAdapter by setupRecycler.
     */
    public List<ImgEffectDescVosBean> imgEffectDescVos ;
    /**
     * Null until onSkuListLoaded runs; the word dialog and the random pick both check for null
     * first, and the random pick reads only the first group.
     */
    public List<ImgEffectSkuVosBean> skuVos ;
    public RewardAdHelper rewardAdHelper;
    public ImageSelectDialog selectDialog;
    /**
     * Set to 1 when a rewarded ad started with sendType 2 closes; the next onResume reads it and
     * resets it to 0.
     */
    public int pendingAction;
    public Step2Dialog guideDialog;
    /**
     * Written by the two image callbacks in onDetailLoaded and read by message 100, and both must
     * be non-null before the curtain is drawn.
     */
    public Bitmap newBitmap, oldBitmap;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Sent once per image, so a message handled before both images are in does
                    // nothing, because showCurtain checks both for null.
                    showCurtain(newBitmap, oldBitmap);
                    break;
                case 200:
                    ll_xzzp.setVisibility(View.VISIBLE);
                    ll_text.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.VISIBLE);
                    // Text mode needs the word list for ll_data and iv_sj, so it is fetched as
                    // soon as that layout is shown.
                    presenter.loadSkuList();
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_photo;
    }

    @Override
    public void initView() {
        // A missing key reads as an empty string from SPUtils.
        imgEffectId = SPUtils.getInstance().getString("imgEffectId");
        title = SPUtils.getInstance().getString("title");
        toolbar_name.setText(title);
        ll_left_back.setOnClickListener(this);
        ll_select_photo.setOnClickListener(this);
        ll_data.setOnClickListener(this);
        iv_sj.setOnClickListener(this);
        iv_qk.setOnClickListener(this);
        iv_zt.setOnClickListener(this);
        iv_fz.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        ll_repair.setOnClickListener(this);
        ll_free.setOnClickListener(this);
        // The helper holds the loaded ad between loadRewardVideo and showRewardVideo.
        rewardAdHelper = RewardAdHelper.getInstance(this);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the characters of the whole text: 12 characters sets "12/600", while at
                // 600 or more only the toast shows and the counter keeps its previous value.
                int len = et_text.getText().toString().length();
                if(len >= 600){
                    ToastUtils.showShortToast(SelectPhotoActivity.this,"已超出600字");
                }else{
                    tv_num.setText(et_text.getText().toString().length()+"/600");
                }
            }
        });

    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    public void onDeleteSuccess(Object data) {
    }

    @Override
    public void showServerError(String code, String message) {
        // Any server error ends the loading state started by selectPhoto, and the toast shows the
        // code, three dashes, then the message.
        LoadingDialog.getInstance(this).dismiss();
        ToastUtils.showShortToast(this, code + "---" + message);
    }

    @Override
    public void onDetailLoaded(DeatilBean bean) {
        // Each resume that reloads the detail ends here, so the layout, adapter and free label are
        // rebuilt every time.
        LoadingDialog.getInstance(this).dismiss();
        // 加载图片逻辑
        if (!TextUtils.isEmpty(bean.getEffectImgNew()) && !TextUtils.isEmpty(bean.getEffectImgOld())) {
            // With both an old and a new image the curtain view compares them, loaded as bitmaps
            // in parallel; otherwise only the new image is shown in iv_fix_img.
            curtainView.setVisibility(View.VISIBLE);
            iv_fix_img.setVisibility(View.GONE);
            // The curtain waits for both images of this load, not one left from an earlier one.
            newBitmap = null;
            oldBitmap = null;
            ImageLoader.loadBitmapCallback(getApplicationContext(), bean.getEffectImgNew(), new ImageLoader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    newBitmap = bitmap;
                    Message message = Message.obtain();
                    message.what = 100;
                    handler.sendMessage(message);
                    Logger.log("onBitmapLoaded1");
                }
            });
            ImageLoader.loadBitmapCallback(getApplicationContext(), bean.getEffectImgOld(), new ImageLoader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    oldBitmap = bitmap;
                    Message message = Message.obtain();
                    message.what = 100;
                    handler.sendMessage(message);
                    Logger.log("onBitmapLoaded2");
                }
            });
        } else {
            iv_fix_img.setVisibility(View.VISIBLE);
            curtainView.setVisibility(View.GONE);
            ImageLoader.loadUrl(getApplicationContext(), bean.getEffectImgNew(), iv_fix_img);
        }
        if(!TextUtils.isEmpty(bean.getImgSize())){
            // Expects a whole number with an M suffix: "5M" stores 5 under "imgsize".
            int size = Integer.parseInt(bean.getImgSize().replace("M",""));
            SPUtils.getInstance().put("imgsize",size);
        }

        Logger.log("fixphoto--" + GsonUtils.toJson(bean));
        imgEffectDescVos = bean.getImgEffectDescVos();
        // The detail is kept in memory through SessionData and as JSON in KvStore under the key
        // "DeatilBean".
        SessionData.getInstance().setDetailBean(bean);
        KvStore.putValue("DeatilBean",new Gson().toJson(bean));
        // From here selectPhoto follows the server's flow; "2000-1" shows the text box instead of
        // the effect list and changes the button label.
        apiKey = bean.getApiKey();
        if (apiKey.equals("2000-1")) {
            ll_text.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            tv_sure.setText("立即生成");
        } else {
            tv_sure.setText("选择照片");
            ll_text.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
        // The same apiKey is also stored in SPUtils as "operateType".
        SPUtils.getInstance().put("operateType",bean.getApiKey());
        setupRecycler();

        // freeNum 0 hides the free button, 1 shows the plain label, and 3 shows "免费体验(3)"; a
        // negative count leaves ll_free as it was.
        if (bean.getFreeNum() == 0) {
            ll_free.setVisibility(View.GONE);
        } else if(bean.getFreeNum() == 1) {
            ll_free.setVisibility(View.VISIBLE);
            tv_freenum.setText("免费体验");
        } else if(bean.getFreeNum() > 1) {
            ll_free.setVisibility(View.VISIBLE);
            tv_freenum.setText("免费体验("+bean.getFreeNum() + ")");
        }
        // Posted instead of run directly, so showing the text layout and loading the word list
        // happen after this callback returns.
        if (bean.getApiKey().equals("2000-1")) {
            Message message = Message.obtain();
            message.what = 200;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onSkuListLoaded(List<ImgEffectSkuVosBean> skuVos) {
        this.skuVos = skuVos;
    }

    @Override
    public void onHistoryLoaded(HistoryBean historyBean) {

    }

    @Override
    public void onIntroductionsLoaded(List<IntroDucTionBean> introDucTionBean) {

    }

    /**
     * 显示引导弹窗（仅首次进入时显示）
     */
    @Override
    public void initData() {
        // "isFrist" is written true only in the guide's onNext, so the guide appears on each entry
        // until the user taps its next button.
        boolean isFrist = SPUtils.getInstance().getBoolean("isFrist", false);
        if (!isFrist) {
            showGuideDialog();
        }
    }

    /**
     * Creates a new adapter on every call, and onDetailLoaded calls it on every resume.
     */
    public void setupRecycler() {

         adapter = new FixDescAdapter(imgEffectDescVos);
        // A new LinearLayoutManager is set along with each new adapter.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
    }

    public FixDescAdapter adapter;
    /** 照片选择后的回调处理 */
    @Override
    public void onFirstClick() {
        // startActivity only queues the launch, so the pick target set just after it is in place
        // before AllPhotoActivity is created; the "img1" extra "1" goes with target 1.
        Intent intent = new Intent(this, AllPhotoActivity.class);
        intent.putExtra("img1","1");
        ActivityUtils.startActivity(intent);
        SessionData.getInstance().setPickTarget(1);
    }

    @Override
    public void onSecondClick() {
        // Same as onFirstClick with "2" and target 2, for the second slot.
        Intent intent = new Intent(this, AllPhotoActivity.class);
        intent.putExtra("img1","2");
        ActivityUtils.startActivity(intent);
        SessionData.getInstance().setPickTarget(2);
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(SelectPhotoActivity.this, EditActivity.class);
        // The confirm path resets the pick target to 0, while the two photo picks set it to 1 and 2.
        intent.putExtra("4000-2",true);
        ActivityUtils.startActivity(intent);
        SessionData.getInstance().setPickTarget(0);
    }

    /** 根据 apiKey 进入对应的选图或生成流程 */
    public void selectPhoto(int sendType) {

        // apiKey stays "1000-1" until onDetailLoaded replaces it with the server value, so before the
        // first detail load this goes to the default branch.
        switch (apiKey) {
            case "4000-2":
                selectDialog = new ImageSelectDialog(this, this);
                selectDialog.show();
                break;
            case "2000-1":
                // Only sendType 2 goes through the member and empty-text checks and starts an ad;
                // sendType 0 and 1 go straight to the request below.
                if (sendType == 2) {
                    if (!AppInfoUtils.isMember2()) {
                        ActivityUtils.startActivity(VipActivity.class);
                        return;
                    }
                    if (TextUtils.isEmpty(et_text.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择修饰词！");
                        return;
                    }
                    // The ad loads in the background while the request below is sent at once; when
                    // the ad closes it sets pendingAction, which onResume skips for members in
                    // this mode.
                    loadRewardVideo(2);
                }
                LoadingDialog.getInstance(this).show();
                Map<String, Object> params = new HashMap<>();
                // sendType goes to the server with the effect id and a TxImgEffectReqVo holding
                // the current text as prompt, and the answer arrives in onMakeSuccess, showError
                // or showServerError.
                params.put("sendType",sendType);
                params.put("imgEffectId",imgEffectId);
                TxImgEffectReqVo txImgEffectReqVo = new TxImgEffectReqVo();
                txImgEffectReqVo.setPrompt(et_text.getText().toString());
                params.put("txImgEffectReqVo",txImgEffectReqVo);
                presenter.submitMake(params);
                break;
            default:
                // runOnUiThread runs the check at once when already on the main thread and posts
                // it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkStoragePermission();
                    }
                });
                break;
        }
    }

    /** 请求存储权限，授权后进入相册选择照片 */
    public void checkStoragePermission() {
            // RxPermissions asks for both storage permissions together and emits one Boolean that
            // is true only when all are granted.
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Logger.log("RxPermissions---onSubscribe");
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (!granted){
                                AgreementDialog agreementDialog = new AgreementDialog(SelectPhotoActivity.this);
                                agreementDialog.setSingleButton(false);
                                agreementDialog.setGravity(0);
                                agreementDialog.setLinkPrivacy(false);
                                agreementDialog.setTitleText("权限请求");
                                agreementDialog.setMessage("权限已被拒绝，未开启权限将无法使用功能，是否前往系统设置开启权限");
                                agreementDialog.setRightText("去开启");
                                // On denial the right button opens this app's system settings page
                                // with request code 207, and the left one only closes the dialog.
                                agreementDialog.setLeftText("不同意就退出")
                                        .setListener(new AgreementDialog.Listener() {
                                            @Override
                                            public void onConfirm() {
                                                agreementDialog.dismiss();
                                                Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.fromParts("package",
                                                        getApplicationContext().getPackageName(), null));
                                                startActivityForResult(intent, 207);
                                            }

                                            @Override
                                            public void onCancel() {
                                                agreementDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }else{
                                // Once granted, the photo list opens without the "img1" extra that
                                // onFirstClick and onSecondClick add.
                                ActivityUtils.startActivity(AllPhotoActivity.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.log("RxPermissions---onError");
                        }

                        @Override
                        public void onComplete() {
                            Logger.log("RxPermissions---onComplete");
                        }
                    });

    }

    /**
     * 保存处理后的图片
     */
    public void saveImage() {
        // The tap is reported under "save_click" with the current apiKey before saving, so a
        // failed save is counted too.
        AppInfoUtils.reportEvent(getApplicationContext(),"save_click",apiKey + "-保存");
        // The name is "image_" plus the current date and time as yyyyMMdd_HHmmss plus ".png", so
        // two saves within one second get the same name.
        String imageName = "image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png";
        // resultBitmap is set only by onMakeSuccess, so before any result exists this passes
        // null.
        boolean success = ImageLoader.saveBitmapToGallery(this, resultBitmap, imageName);
        // The toast follows the boolean returned by saveBitmapToGallery.
        if (success) {
            ToastUtils.showShortToast(this, "保存成功");
        } else {
            ToastUtils.showShortToast(this, "保存失败");
        }
    }

    /**
     * 显示引导弹窗
     * 用户确认后继续选择照片流程，并记录已展示过引导
     */
    public void showGuideDialog() {
        // onNext runs selectPhoto(0) with whatever apiKey holds then, resets the height to 0 so
        // save and repair stay gated, and stores "step" and "isFrist" so initData skips the guide
        // later.
        guideDialog = new Step2Dialog(this, new Step2Dialog.Step2Listener() {
            @Override
            public void onNext() {
                selectPhoto(0);
                SessionData.getInstance().setHeight(0);
                guideDialog.dismiss();
                SPUtils.getInstance().put("step", true);
                SPUtils.getInstance().put("isFrist", true);
            }
        });
        // Consuming the back key means the dialog closes only through onNext.
        guideDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; // 拦截返回键
                }
                return false;
            }
        });
        guideDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // pendingAction 1 is set only after a reward ad for sendType 2 closes. It triggers a
        // single selectPhoto(1), and is reset so later resumes reload the detail instead. In
        // "2000-1" a member's make already went out with the ad, so only a non-member's free trial
        // makes here.
        if (pendingAction == 1) {
            Logger.log("keyapi---"+apiKey+"--"+pendingAction);
           if(!apiKey.equals("2000-1") || !AppInfoUtils.isMember2()){
               selectPhoto(1);
           }
            pendingAction = 0;
        } else if (ll_bottom.getVisibility() != View.VISIBLE) {
            // Without a pending action or a result on screen, every resume reloads the detail,
            // which rebuilds the adapter and resets the layout for the current apiKey.
            Map<String, Object> params = new HashMap<>();
            params.put("imgEffectId", imgEffectId);
            presenter.loadDetail(params);
            if (selectDialog != null) {
                // Puts the images chosen in AllPhotoActivity back into the open dialog: the source
                // path fills the first slot and the template path the second.
                selectDialog.setFirstImage(SessionData.getInstance().getSourcePath());
                selectDialog.setSecondImage(SessionData.getInstance().getTemplatePath());
            }

        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent, since onNewIntent runs
        // when this instance is reused instead of recreated.
        setIntent(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this activity to LoadingDialog.release, matching the getInstance(this) calls used
        // to show and dismiss it.
        LoadingDialog.release(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_select_photo:
                // ClickGuard.canClick drops repeated taps, and ll_data and ll_free use the same
                // check.
                if (!ClickGuard.canClick()) return;
                // After this the height is 2, so save and repair skip the VIP and ad gate.
                selectPhoto(2);
                SessionData.getInstance().setHeight(2);
                break;
            case R.id.ll_data:
                if (!ClickGuard.canClick()) return;
                // Without the word list the tap only requests it and returns, so the user taps
                // again once onSkuListLoaded has run.
                if(skuVos == null){
                    presenter.loadSkuList();
                    return;
                }
                // The dialog gets the whole skuVos list and writes the picked text into et_text.
                TextInputDialog dialog = new TextInputDialog(this, new TextInputDialog.TextInputListener() {
                    @Override
                    public void onConfirm(String selectedText) {
                        // 处理确定逻辑
                        et_text.setText(selectedText);
                    }
                },skuVos);
                dialog.show();
                break;
            case R.id.iv_sj:
                if(skuVos == null){
                    return;
                }

                // Picks from the first group only: with 5 skus nextInt(5) gives 0 to 4, and that
                // sku's name replaces the text. It needs at least one group holding at least one
                // sku.
                int size = skuVos.get(0).getImgEffectSkuVos().size();
                // 1. 创建 Random 对象
                Random random = new Random();
                // 2. 生成一个介于 0 到 size-1 之间的随机整数
                int randomIndex = random.nextInt(size);
                String skuName = skuVos.get(0).getImgEffectSkuVos().get(randomIndex).getSkuName();
                et_text.setText(skuName);

                break;
            case R.id.iv_zt:
                ClipboardManager clipboardManager1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboardManager1.hasPrimaryClip()){
                    // Only the first clip item is read.
                    ClipData.Item item = clipboardManager1.getPrimaryClip().getItemAt(0);
                    // 剪贴板内容可能不是文本
                    CharSequence pasteText = item.getText();
                    if (pasteText != null) {
                        String paste = pasteText.toString();
                        et_text.setText(paste);
                    }
                }
                break;
            case R.id.iv_qk:
                et_text.setText("");
                break;
            case R.id.iv_fz:
                //获取剪贴板管理器：
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData clipData = ClipData.newPlainText("label", et_text.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShortToast(this,"复制成功");
                break;
            case R.id.ll_save:
                // While the height is 0 the dialog offers VipActivity on the right or a rewarded
                // ad on the left, and closing that ad runs saveImage through sendType 0.
                if (SessionData.getInstance().getHeight() == 0) {
                    new VipVideoDialog(this, new VipVideoDialog.VipVideoListener() {
                        @Override
                        public void onRight() {
                            ActivityUtils.startActivity(VipActivity.class);
                        }
                        @Override
                        public void onLeft() {
                            loadRewardVideo(0);
                        }
                    }).show();
                }else {
                    saveImage();
                }
                break;
            case R.id.ll_repair:

                // With height 0 this opens VipActivity; otherwise it goes back to the text layout
                // with the last result kept in iv_fix_img, and the hidden ll_bottom lets the next
                // onResume reload the detail.
                if (SessionData.getInstance().getHeight() == 0) {
                    ActivityUtils.startActivity(VipActivity.class);
                }else {
                    toolbar_name.setText("文字生图");
                    ll_bottom.setVisibility(View.GONE);
                    ll_xzzp.setVisibility(View.VISIBLE);
                    ll_text.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.VISIBLE);
                    ImageLoader.loadBitmapView(this,resultBitmap,iv_fix_img);
                }
                break;
            case R.id.ll_free:
                if (!ClickGuard.canClick()) return;
                if (apiKey.equals("2000-1")) {
                    if (TextUtils.isEmpty(et_text.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择修饰词！");
                        return;
                    }
                }
                // Free tries always go through an ad with sendType 2, whose close sets height 1
                // and pendingAction, so the request itself is sent from onResume; the event is
                // reported right after the load starts.
                loadRewardVideo(2);
                AppInfoUtils.reportEvent(getApplicationContext(),"free_click",title + "-免费体验");
                break;
        }
    }
    public Bitmap resultBitmap;
    @Override
    public void onMakeSuccess(MakeBean makeBean) {
            // Switches to the result layout, and making ll_bottom visible is what stops onResume
            // from reloading the detail.
            iv_fix_img.setVisibility(View.VISIBLE);
            curtainView.setVisibility(View.GONE);
            toolbar_name.setText("制作完成");
            ll_bottom.setVisibility(View.VISIBLE);
            ll_xzzp.setVisibility(View.GONE);
            ll_text.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
             // The image arrives as base64 and is kept in resultBitmap for saving and for the
             // repair view.
             resultBitmap = ImageLoader.base64ToBitmap(makeBean.getImg());
            ImageLoader.loadBitmapView(this,resultBitmap,iv_fix_img);
            // Closes the loading dialog shown by selectPhoto.
            LoadingDialog.getInstance(this).dismiss();
    }

    public void showCurtain(Bitmap newBitmap, Bitmap oldBitmap) {
        // Does nothing until both bitmaps are present, so an image callback that finds the other
        // image missing has no effect here.
        if (newBitmap != null && oldBitmap != null && curtainView != null) {
            curtainView.setImages(newBitmap, oldBitmap);
            // Starting from a global layout listener runs the animation after the next layout pass
            // rather than at once, and the listener removes itself after its first call.
            curtainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 当布局加载完成，开始动画
                    curtainView.startAnimation();
                    // 移除监听器，避免重复调用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // removeOnGlobalLayoutListener exists from API 16, and older versions use
                        // removeGlobalOnLayoutListener.
                        curtainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        curtainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }
    /**
     * 加载激励视频广告，缓存完成后展示
     * @param sendType 加载回调 0保存，1重新制作，2制作
     */
    public final void loadRewardVideo(int sendType) {
        // The ad is shown from onRewardVideoCached, not onRewardVideoAdLoad. onRewardVideoAdLoad
        // only stores the ad in the helper so showRewardVideoAd can use it later.
        rewardAdHelper.loadRewardVideoAd("YOUR_REWARD_AD_CODE_ID", new TTAdNative.RewardVideoAdListener() {
            // Example: a member saving with height 0 gets VipActivity through the second branch,
            // while a member making with sendType 2 and height 1 gets only the log line.
            @Override
            public void onError(int i, String s) {
                // A failed load sends non-members making a sendType 2 request to VipActivity, or
                // else anyone whose height is still 0, once.
                if (sendType == 2 && !AppInfoUtils.isMember2()) {
                    ActivityUtils.startActivity(VipActivity.class);
                } else if(SessionData.getInstance().getHeight() == 0){
                    ActivityUtils.startActivity(VipActivity.class);
                }
                Logger.log("showRewardVideoAd----------onError: " + i + ", " + s);
            }

            @Override
            public void onRewardVideoCached() {
                // The no-argument form only logs; showing starts from the form that receives the
                // ad.
                Logger.log("showRewardVideoAd----------onRewardVideoCached000000000 ");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.log("showRewardVideoAd----------onRewardVideoCached--" + ttRewardVideoAd.getRewardVideoAdType());
                // Showing uses the ad that onRewardVideoAdLoad stored in the helper.
                showRewardVideo(sendType);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewardAdHelper.setRewardVideoAd(ttRewardVideoAd);
                Logger.log("showRewardVideoAd----------onRewardVideoAdLoad");
            }
        });
    }

    /**
     * 显示已经加载好的激励广告
     */
    public final void showRewardVideo(int sendType) {
        // All reward effects run in onAdClose and the other callbacks only log, so closing the ad
        // counts whether or not the video finished or the reward was verified.
        rewardAdHelper.showRewardVideoAd(this, new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdVideoBarClick() {
                Logger.log("showRewardVideoAd----------onAdVideoBarClick");
            }
            @Override
            public void onAdClose() {
                Logger.log("showRewardVideoAd----------onAdClose");
                // sendType 0 saves at once, 1 reloads the words and returns to the text layout
                // with the last result, and any other value sets height 1 and pendingAction 1 for
                // onResume to act on.
                if (sendType == 0) {
                    saveImage();
                } else if (sendType == 1){
                    presenter.loadSkuList();
                    toolbar_name.setText("文字生图");
                    ll_bottom.setVisibility(View.GONE);
                    ll_xzzp.setVisibility(View.VISIBLE);
                    ll_text.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.VISIBLE);
                    ImageLoader.loadBitmapView(SelectPhotoActivity.this, resultBitmap, iv_fix_img);
                }else{
                    // Height 1 lifts the gate on save and repair, just as height 2 does, since
                    // both check only for 0.
                    SessionData.getInstance().setHeight(1);
                    pendingAction = 1;
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.log("showRewardVideoAd----------onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.log("showRewardVideoAd----------onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                Logger.log("showRewardVideoAd----------onRewardVerify--" + rewardVerify + "--" + rewardAmount + "--" + rewardName + "--" + code + "--" + msg);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Logger.log("showRewardVideoAd----------onRewardArrived--" + isRewardValid + "--" + new RewardBundleModel(extraInfo).getRewardName());
            }

            @Override
            public void onSkippedVideo() {
                Logger.log("showRewardVideoAd----------onSkippedVideo");
            }
        });
    }

    @Override
    public void showError(String error) {
        // Loading is closed for every error string.
        LoadingDialog.getInstance(this).dismiss();
        // A string containing "600" or "700" anywhere sends non-members to VipActivity and shows
        // the part after the first "--": "600--limit" shows "limit". With no "--", indexOf gives
        // -1 and the text from index 1 onward is shown.
        if (error.contains("600") || error.contains("700")) {
            if (!AppInfoUtils.isMember2()) {
                ActivityUtils.startActivity(VipActivity.class);
            }
            ToastUtils.showShortToast(this, error.substring(error.indexOf("--") + 2));
        } else {
            ToastUtils.showShortToast(this, error);
        }
    }
}
