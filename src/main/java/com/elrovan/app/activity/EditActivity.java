/*
 * Lets the user crop a photo to a chosen aspect ratio, then either sends the crop to MakePresenter
 * for processing or passes it to a follow-up screen, and finally shows, rotates and saves the
 * result. initView loads the bitmap and reads operateType, initData builds the ratio list, and
 * updateMakeButton picks makeMode from operateType. Tapping make encodes the crop on a background
 * thread and posts message 200 to handler, which builds the request and calls
 * presenter.submitMake. The presenter answers through the FixView callbacks. For "4000-1",
 * onMakeSuccess fills the face panel and posts message 101, which snapshots fl_cilp_img and
 * uploads it. Saving and repairing are gated by SessionData.getHeight(), with a dialog or reward
 * ad in front of saveImage.
 */
package com.elrovan.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.goface.app.R;
import com.isseiaoki.simplecropview.CropImageView;
import com.elrovan.app.bean.EditBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.RewardBundleModel;
import com.elrovan.app.bean.fixImage.FaceEffectReqVo;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import ads.RewardAdHelper;

import app.adapter.EditAdapter;
import app.core.AppInfoUtils;
import app.core.ClickGuard;
import app.core.ImageLoader;
import app.core.SessionData;
import app.core.SharedBitmap;
import app.core.TaskExecutor;
import app.core.ToastUtils;
import app.dialog.LoadingDialog;
import app.dialog.VipVideoDialog;

import base.BaseActivity;

import view.FixView;

import logging.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import presenter.MakePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the FixView that MakePresenter reports to, and handles every click in the layout itself
 * through onClick. The presenter comes from createPresenter and the layout from getLayoutId, both
 * supplied to BaseActivity.
 */
public class EditActivity extends BaseActivity<MakePresenter> implements  FixView, View.OnClickListener {
    @BindView(R.id.cropImageView)
    public CropImageView cropImageView;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_right)
    public LinearLayout ll_right;
    @BindView(R.id.ll_zz)
    public LinearLayout ll_zz;
    @BindView(R.id.ll_repair)
    public LinearLayout ll_repair;
    @BindView(R.id.ll_guideline)
    public LinearLayout ll_guideline;
    @BindView(R.id.ll_make)
    public LinearLayout ll_make;
    @BindView(R.id.tv_make)
    public TextView tv_make;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.edit_recycler)
    public RecyclerView edit_recycler;
    @BindView(R.id.tv_manager)
    public TextView tv_manager;
    @BindView(R.id.iv_rotate)
    public ImageView iv_rotate;
    /**
     * Passed to ImageLoader.rotateImageFile in initView while still 0. The right-rotate click sets
     * it to 90.
     */
    public int rotation = 0;
    /**
     * The image the screen currently works on. initView loads it, onMakeSuccess replaces it with
     * the decoded server result, the rotate click replaces it with a rotated copy, and saveImage
     * overwrites it with a frame snapshot for "4000-1". saveImage and the reward-ad close handler
     * read whatever was assigned last.
     */
    public Bitmap bitmap;

    /**
     * Holds the ad that showRewardVideoAd loads, so that showFullscreenRewardAd can display it
     * afterwards.
     */
    public RewardAdHelper rewardAd;
    public List<EditBean> editBeans;
    public EditAdapter editAdapter;
    /**
     * photoPath comes from the "photo_path" intent extra. operateType is read from SPUtils and is
     * compared with equals in many places, so it must be set before setupEditList,
     * updateMakeButton, saveImage or the click handlers run.
     */
    public String photoPath,operateType;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.iv_cilp_img)
    public ImageView iv_cilp_img;
    @BindView(R.id.fl_cilp_img)
    public FrameLayout fl_cilp_img;
    public LoadingDialog loadingDialog;
    @BindView(R.id.ll_save)
    public LinearLayout ll_save;
    @BindView(R.id.ll_face)
    public LinearLayout ll_face;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.tv_smart)
    public TextView tv_smart;
    @BindView(R.id.tv_qx)
    public TextView tv_qx;
    @BindView(R.id.tv_mb)
    public TextView tv_mb;
    @BindView(R.id.tv_fs)
    public TextView tv_fs;

    public int makeMode = 0; // 0：一键制作，1：下一步
    /**
     * Read from the intent extra keyed "4000-2", defaulting to false. When true, the crop view
     * shows SessionData's source path instead of photoPath, and the request built in message 200
     * carries a FaceEffectReqVo with the template image.
     */
    public boolean isSpecialMode;
    /**
     * Built with Looper.myLooper() during construction, so messages run on the thread that created
     * the activity. That lets the background task in onClick and onMakeSuccess hand work back to
     * views and the presenter. Code 200 submits the crop and code 101 uploads the result snapshot.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by onMakeSuccess for "4000-1", with msg.obj holding the user effect log id.
                // Every child of fl_cilp_img reloads photoPath at its own size, and the frame is
                // captured only after the last load completes.
                case 101:
                    Logger.d("xxxx---" + effectLogId);

                    // String concatenation turns a null obj into the text "null" rather than
                    // throwing.
                    effectLogId = msg.obj + "";
                    int count = fl_cilp_img.getChildCount();
                    // loadedCount is a shared field that each completed load increments, so it is
                    // reset before the loads start. A failed load returns false without counting,
                    // so the upload happens only when every child's load succeeds.
                    loadedCount = 0;
                    for (int i = 0; i < count; i++) {
                        View view = fl_cilp_img.getChildAt(i);
                        Glide.with(getApplicationContext()).asBitmap().load(photoPath).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // 所有图片加载完成后的操作
                                if (++loadedCount == count) {
                                    Map<String, Object> params = new HashMap<>();
                                    // Sized to the frame's current layout. For example, a 1080 by
                                    // 1440 frame gives an ARGB_8888 bitmap of 1080 * 1440 * 4
                                    // bytes, about 6.2 MB. Bitmap.createBitmap throws if either
                                    // side is 0, so the frame must have been laid out first.
                                    Bitmap createdBitmap = Bitmap.createBitmap(fl_cilp_img.getWidth(), fl_cilp_img.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(createdBitmap);
                                    // Renders the frame and all its children into createdBitmap,
                                    // so the upload contains what the user sees in fl_cilp_img,
                                    // not the raw photo.
                                    fl_cilp_img.draw(canvas);
                                    params.put("id", effectLogId);
                                    if (createdBitmap != null) {
                                        Logger.d("xxxx---" + createdBitmap);
                                        params.put("img", ImageLoader.bitmapToBase64(createdBitmap));
                                    }
                                    // The request carries the log id from the message under "id"
                                    // and the base64 snapshot under "img".
                                    presenter.uploadResultImage(params);
                                    Logger.d("xxxx---addUserEffectLogNewImg");

                                }
                                // Returning false lets Glide finish the request normally after the
                                // count check.
                                return false;
                            }
                        }).submit(view.getWidth(), view.getHeight());
                    }
                    break;
                // Sent by the background task in onClick only after imageBase64 has been assigned,
                // so the field is filled by the time this runs. The request combines that crop,
                // the imgEffectId stored in SPUtils, and SessionData.getHeight() under "sendType".
                case 200: {
                    String imgEffectId = SPUtils.getInstance().getString("imgEffectId");
                    Map<String, Object> params = new HashMap<>();
                    Logger.d("dianji1---");
                      params.put("img", imageBase64);
                    params.put("imgEffectId", imgEffectId);
                    params.put("sendType", SessionData.getInstance().getHeight());
                    if(isSpecialMode){
                        FaceEffectReqVo faceEffectReqVo=new FaceEffectReqVo();
                        // The template file named by SessionData is encoded to base64 and sent as
                        // an object field instead of a flat entry in params.
                        faceEffectReqVo.setTemplateBase64(ImageLoader.fileToBase64(SessionData.getInstance().getTemplatePath()));
                        params.put("faceEffectReqVo",faceEffectReqVo);
                        Logger.d("处理参数1--"+GsonUtils.toJson(faceEffectReqVo));
                    }
                    Logger.d("处理参数--"+GsonUtils.toJson(params));
                    presenter.submitMake(params);
                    Logger.d("dianji2---");
                    break;
                }
            }
        }
    };
    public String imageBase64;
    public String effectLogId;
    public int loadedCount;

    @Override
    public MakePresenter createPresenter() {
        return new MakePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editctivity;
    }

    @Override
    public void initData() {
        setupEditList();
    }

    @Override
    public void initView() {

        photoPath = getIntent().getStringExtra("photo_path");
        isSpecialMode = getIntent().getBooleanExtra("4000-2", false);
        operateType = SPUtils.getInstance().getString("operateType");
        // 加载图片并设置到CropImageView
        bitmap = ImageLoader.rotateImageFile(photoPath, rotation);
        // 设置裁剪模式
        cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        // A scale of 1.0 starts the crop frame at the largest size the current crop mode allows.
        cropImageView.setInitialFrameScale(1.0f);
        // photoPath has already been decoded above. In special mode that bitmap is replaced by the
        // source image before it reaches the crop view.
        if (isSpecialMode) {
             bitmap = ImageLoader.rotateImageFile(SessionData.getInstance().getSourcePath(), rotation);
        }
        cropImageView.setImageBitmap(bitmap);

        ll_left_back.setOnClickListener(this);
        ll_make.setOnClickListener(this);
        toolbar_name.setText("编辑照片");
        tv_manager.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        ll_bottom.setOnClickListener(this);
        ll_zz.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        ll_repair.setOnClickListener(this);
        ll_guideline.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        // Must come after operateType is read, because the switch inside decides makeMode and the
        // button text from it.
        updateMakeButton();
        rewardAd = RewardAdHelper.getInstance(this);
        loadingDialog = new LoadingDialog(this);
        // Preloads the original photo into the result image. This is the image that message 101
        // and saveImage later capture for this type.
        if (operateType.equals("4000-1")) {
            ImageLoader.loadUrl(this, photoPath, iv_cilp_img);
        }
    }


    /**
     * Returns the name of the highest of the seven emotion scores. A sorted copy gives the maximum
     * at index 6, and a map from score to name looks it up, so the bean itself is not reordered.
     * For example, anger 10, happiness 80 and neutral 10 give 80 and "高兴". When scores are equal,
     * later put calls overwrite earlier keys. Neutral and sadness both at a top value of 40 yield
     * "伤心".
     */
    public String getEmotionLabel(MakeBean.FacesBean.EmotionBean emotion) {
        // 将情绪数据存储到数组中
        double[] emotions = {
                emotion.getAnger(),
                emotion.getDisgust(),
                emotion.getFear(),
                emotion.getHappiness(),
                emotion.getNeutral(),
                emotion.getSadness(),
                emotion.getSurprise()
        };

        // 排序数组
        Arrays.sort(emotions);

        // 获取最大值
        double maxEmotionValue = emotions[6];
        Map<Double, String> emotionNames = new HashMap<>();

        emotionNames.put(emotion.getAnger(), "愤怒");
        emotionNames.put(emotion.getDisgust(), "厌恶");
        emotionNames.put(emotion.getFear(), "恐惧");
        emotionNames.put(emotion.getHappiness(), "高兴");
        emotionNames.put(emotion.getNeutral(), "平静");
        emotionNames.put(emotion.getSadness(), "伤心");
        emotionNames.put(emotion.getSurprise(), "惊讶");

        // 获取最大值对应的标签
        return emotionNames.get(maxEmotionValue);
    }

    /**
     * Works like getEmotionLabel over four skin scores, with the maximum at index 3. For equal
     * values the later entry wins: health 30 and dark_circle 30 as the top score give "黑眼圈".
     */
    public String getSkinLabel(MakeBean.FacesBean.SkinstatusBean skinStatus) {
        // 将皮肤数据存储到数组中
        double[] skinValues = {
                skinStatus.getHealth(),
                skinStatus.getStain(),
                skinStatus.getAcne(),
                skinStatus.getDark_circle()
        };

        // 排序数组
        Arrays.sort(skinValues);

        // 获取最大值
        double maxSkinValue = skinValues[3];
        Map<Double, String> skinNames = new HashMap<>();

        skinNames.put(skinStatus.getHealth(), "健康");
        skinNames.put(skinStatus.getStain(), "色斑");
        skinNames.put(skinStatus.getAcne(), "青春痘");
        skinNames.put(skinStatus.getDark_circle(), "黑眼圈");

        // 获取最大值对应的标签
        return skinNames.get(maxSkinValue);
    }


    /**
     * Builds the eight ratio entries shown in the horizontal list and wires their clicks to crop
     * modes. The one entry created with true starts as selected.
     */
    public void setupEditList() {
        editBeans = new ArrayList<>();
        // For "0000-0" the square "头像图" item starts selected and the crop mode is switched to
        // SQUARE. This overrides the FIT_IMAGE mode set in initView. Every other type starts on
        // "最大化".
        if (operateType.equals("0000-0")) {
            editBeans.add(new EditBean("最大化", R.mipmap.max));
            editBeans.add(new EditBean("头像图", R.mipmap.by11, true));
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } else {
            editBeans.add(new EditBean("最大化", R.mipmap.max, true));
            editBeans.add(new EditBean("头像图", R.mipmap.by11));
        }

        editBeans.add(new EditBean("手机壁纸", R.mipmap.phonex));
        editBeans.add(new EditBean("9:16", R.mipmap.by916));
        editBeans.add(new EditBean("3:4", R.mipmap.by34));
        editBeans.add(new EditBean("4:3", R.mipmap.by43));
        editBeans.add(new EditBean("电脑壁纸", R.mipmap.computer));
        editBeans.add(new EditBean("16:9", R.mipmap.by169));
        // The adapter receives editBeans itself, so selectItem can change flags on these objects
        // and then refresh the adapter.
        editAdapter = new EditAdapter(editBeans);
        edit_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        edit_recycler.setAdapter(editAdapter);
        // 点击后选中该项，并按对应比例切换裁剪模式
        editAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                EditBean item = (EditBean) adapter.getData().get(position);
                selectItem(position);
                // Switches on the display name, so each case must match a name added above
                // exactly. The two wallpaper entries reuse the phone and desktop ratios, 9:16 and
                // 4:3.
                switch (item.getName()) {
                    case "3:4":
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                        break;
                    case "4:3":
                    case "电脑壁纸":
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                        break;
                    case "16:9":
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                        break;
                    case "9:16":
                    case "手机壁纸":
                        cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                        break;
                    case "头像图":
                        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                        break;
                    case "最大化":
                        cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Loads a reward video for the fixed slot id and shows it once it is cached. type is passed
     * through to showFullscreenRewardAd: 0 saves on close, 1 returns to the crop view, and any
     * other value, such as the 2 sent by make, does nothing on close.
     */
    public final void showRewardVideoAd(final int type) {
        rewardAd.loadRewardVideoAd("952421697", new TTAdNative.RewardVideoAdListener() {
            //请求广告失败
            @Override
            public void onError(int i, String s) {
                // A failed load sends the user to VipActivity only when SessionData.getHeight() is
                // 0. Otherwise the error is just logged.
                if (SessionData.getInstance().getHeight() == 0) {
                    ActivityUtils.startActivity(VipActivity.class);
                }
                Logger.d("showRewardVideoAd----------onError: " + i + ", " + s);
            }

            //广告拉取成功
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Stores the loaded ad in the helper, which showFullscreenRewardAd then displays.
                rewardAd.setRewardVideoAd(ttRewardVideoAd);
                Logger.d("showRewardVideoAd----------onRewardVideoAdLoad");
            }

            //加载广告准备
            @Override
            public void onRewardVideoCached() {
                Logger.d("showRewardVideoAd----------onRewardVideoCached000000000 ");
            }

            //加载广告准备
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                int rewardVideoAdType = ttRewardVideoAd.getRewardVideoAdType();
                Logger.d("showRewardVideoAd----------onRewardVideoCached--" + rewardVideoAdType);
                // The ad is shown only from this cached callback, not from onRewardVideoAdLoad.
                showFullscreenRewardAd(type);
            }
        });
    }


    /**
     * Saves bitmap to the gallery as a PNG named from the current time. The event is reported
     * before the save and again after it succeeds.
     */
    public void saveImage() {
        AppInfoUtils.reportEvent(getApplicationContext(), "save_click", operateType+"-保存");

        // 使用时间戳生成唯一文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // The pattern yyyyMMdd_HHmmss has one-second resolution, so two saves within the same
        // second produce the same file name.
        String timeStamp = sdf.format(new Date());
        String fileName = "image_" + timeStamp + ".png";
        // For "4000-1", a snapshot of the whole result frame replaces bitmap, so the saved file
        // matches what is displayed.
        if (operateType.equals("4000-1")) {
            bitmap = Bitmap.createBitmap(fl_cilp_img.getWidth(), fl_cilp_img.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            fl_cilp_img.draw(canvas);
        }

        if (ImageLoader.saveBitmapToGallery(EditActivity.this, bitmap, fileName)) {
            AppInfoUtils.reportEvent(getApplicationContext(),"save_click", operateType+"-保存");
            ToastUtils.showShortToast(EditActivity.this, "保存成功");

        } else {
            ToastUtils.showShortToast(EditActivity.this, "保存失败");

        }
    }

    /**
     * Maps operateType codes to makeMode and the button text. A code in neither list leaves
     * makeMode at its earlier value, initially 0, and the text as the layout set it.
     */
    public void updateMakeButton() {
        // 根据不同的apiType更新文字和方式
        Logger.d("ApiKey---" + operateType);
        switch (operateType) {
            case "1000-1":
            case "1000-3":
            case "1000-4":
            case "1000-5":
            case "1000-6":
            case "1000-7":
            case "1000-9":
            case "1000-10":
            case "1000-11":
            case "1000-12":
            case "1000-13":
            case "4000-1":
            case "4000-4":
            case "5000-2":
                makeMode = 0;
                tv_make.setText("一键制作");
                break;
            case "0000-0":
            case "1000-2":
            case "1000-8":
            case "1000-14":
            case "1000-15":
            case "2000-2":
            case "3000-5":
            case "4000-3":
            case "5000-1":
                makeMode = 1;
                tv_make.setText("下一步");
                break;
            default:
                break;
        }
    }

    /**
     * Marks only the bean at position as selected and clears the rest, then redraws the whole
     * list. The comparison is by reference, so another bean with the same content stays
     * unselected. It does nothing before the adapter exists, and a position outside editBeans
     * throws.
     */
    public final void selectItem(int position) {
        if (editAdapter == null) return;
        for (int j = 0; j < editBeans.size(); j++) {
            if (editBeans.get(j) == editBeans.get(position)) {
                editBeans.get(j).setSelect(true);
            } else {
                editBeans.get(j).setSelect(false);
            }
        }
        // 通知适配器数据改变
        editAdapter.notifyDataSetChanged();
    }


    /**
     * Plays the ad stored by showRewardVideoAd. Only onAdClose acts on the result, through type;
     * the other callbacks just log.
     */
    public final void showFullscreenRewardAd(final int type) {
        rewardAd.showRewardVideoAd(this, new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.d("showRewardVideoAd----------onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Logger.d("showRewardVideoAd----------onAdClose");
                // Type 0 saves the current bitmap. Type 1 switches back to the editing layout and
                // puts bitmap into the crop view.
                if (type == 0) {
                    saveImage();

                } else if (type == 1) {
                    toolbar_name.setText("编辑照片");
                    ll_bottom.setVisibility(View.GONE);
                    ll_zz.setVisibility(View.VISIBLE);
                    fl_cilp_img.setVisibility(View.GONE);
                    cropImageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadBitmapView(EditActivity.this, bitmap, cropImageView);
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.d("showRewardVideoAd----------onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.d("showRewardVideoAd----------onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
                Logger.d("showRewardVideoAd----------onRewardVerify--" + rewardVerify + "--" + rewardAmount + "--" + rewardName + "--" + errorCode + "--" + errorMessage);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The extras are wrapped in RewardBundleModel only to log the reward name.
                RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
                Logger.d("showRewardVideoAd----------onRewardArrived--" + isRewardValid + "--" + rewardBundleModel.getRewardName());
            }

            @Override
            public void onSkippedVideo() {
                Logger.d("showRewardVideoAd----------onSkippedVideo");
            }
        });
    }

    /**
     * Every presenter failure path dismisses the loading dialog opened by the make click. This one
     * also shows the code and message.
     */
    @Override
    public void showServerError(String code, String msg) {
        loadingDialog.dismiss();
        ToastUtils.showShortToast(this, code + "--" + msg);
    }

    /**
     * Dismisses the dialog without showing anything to the user.
     */
    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
    }

    /**
     * Decodes the returned base64 image into bitmap and switches the screen from the crop view to
     * the result frame.
     */
    @Override
    public void onMakeSuccess(MakeBean data) {
        loadingDialog.dismiss();// 加载图片并获取返回的Bitmap
        bitmap = ImageLoader.base64ToBitmap(data.getImg());
        fl_cilp_img.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.GONE);
        toolbar_name.setText("制作完成");
        ll_bottom.setVisibility(View.VISIBLE);
        ll_zz.setVisibility(View.GONE);
        Logger.d("EditSuccess--" + GsonUtils.toJson(data));

        // For "4000-1" the decoded bitmap is not put into iv_cilp_img; the frame keeps the photo
        // loaded in initView. Only the first detected face fills the panel, and a null or empty
        // list counts as no face.
        if (operateType.equals("4000-1")) {
            ll_face.setVisibility(View.VISIBLE);
            List<MakeBean.FacesBean> faces = data.getFaces();
            MakeBean.FacesBean facesBean = faces == null || faces.isEmpty() ? null : faces.get(0);
            if (facesBean != null) {
                tv_age.setText("年龄:" + facesBean.getAge());
                // Any gender value other than "Female" is shown as male with the male score. The
                // score cast to int truncates, so 78.9 is shown as 78.
                if (facesBean.getGender().equals("Female")) {
                    tv_sex.setText("性别:女");
                    tv_fs.setText("" + (int) facesBean.getBeauty().getFemale_score());
                } else {
                    tv_sex.setText("性别:男");
                    tv_fs.setText("" + (int) facesBean.getBeauty().getMale_score());
                }
                String s;
                // A smile counts only when its value is strictly above the threshold. A value
                // equal to the threshold shows "无".
                if (facesBean.getSmile().getValue() > facesBean.getSmile().getThreshold()) {
                    s = "有";
                } else {
                    s = "无";
                }
                tv_smart.setText("笑容:" + s);
                String emotionLabel = getEmotionLabel(facesBean.getEmotion());
                tv_qx.setText("情绪:" + emotionLabel);
                String skinLabel = getSkinLabel(facesBean.getSkinstatus());
                tv_mb.setText("面部:" + skinLabel);
                // Posting the upload as a message defers it until this method has returned and the
                // views just made visible can be drawn by message 101.
                Message msg = Message.obtain();
                msg.what = 101;
                msg.obj=data.getUserEffectLogId();
                handler.sendMessage(msg);

            } else {
                ToastUtils.showShortToast(this, "未检测到人脸");
                ll_face.setVisibility(View.GONE);
            }
        } else {
            ll_face.setVisibility(View.GONE);
            // For every type except "4000-1", the decoded result is shown directly in the result
            // image.
            ImageLoader.loadBitmapView(EditActivity.this, bitmap, iv_cilp_img);
        }

    }

    /**
     * Any error text containing "600" or "700" anywhere counts, so "1600" matches too. Non-members
     * are sent to VipActivity. The toast keeps only the text after the first "--", so "600--quota"
     * shows "quota". Without "--", indexOf gives -1, and -1 + 2 = 1 drops the first character.
     */
    @Override
    public void showMakeError(String err) {
        loadingDialog.dismiss();
        if (err.contains("600") || err.contains("700")) {
            if (!AppInfoUtils.isMember2()) {
                ActivityUtils.startActivity(VipActivity.class);
            }
            ToastUtils.showShortToast(this, err.substring(err.indexOf("--") + 2));
        } else {
            ToastUtils.showShortToast(this, err);
        }
    }

    @Override
    public void onUserEffectLogAdded(Object data) {
        Logger.d("addUserEffectLogNewImg==" + GsonUtils.toJson(data));
    }

    @Override
    public void onSkuListLoaded(List<ImgEffectSkuVosBean> skuBeanList) {

    }


    /**
     * The make and guideline clicks are gated by ClickGuard.canClick(); back, rotate, save and
     * repair are not.
     */
    @Override //处理点击事件
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_guideline:
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(IntroDucTionActivity.class);
                }
                break;
            case R.id.ll_make:
                if (ClickGuard.canClick()){
                    // makeMode 0 submits the crop here. Any other value hands the crop to a second
                    // screen.
                    if (makeMode == 0) {
                        // 执行一键制作
                        if (SessionData.getInstance().getHeight() == 2) {
                            if (!AppInfoUtils.isMember2()) {
                                Logger.d("dianji0---");
                                ActivityUtils.startActivity(VipActivity.class);
                                return;

                            }
                        }

                        // This ad runs alongside the submission rather than before it. Its type 2
                        // has no close action, so processing does not wait for it.
                        if (SessionData.getInstance().getHeight() == 2 && !operateType.equals("4000-1")) {
                            showRewardVideoAd(2);
                        }


                        // Every presenter callback that ends the request dismisses this dialog.
                        loadingDialog.show();

                        // Cropping and base64 encoding run off the handler thread. The message is
                        // sent after imageBase64 is assigned, so code 200 always reads this crop.
                        TaskExecutor.getInstance().execute(() -> {
                            imageBase64 = ImageLoader.bitmapToBase64(cropImageView.getCroppedBitmap());
                            Message msg = Message.obtain();
                            msg.what = 200;
                            handler.sendMessage(msg);
                        });

                    } else {
                        Intent intent;
                        // The crop goes through the SharedBitmap singleton rather than the intent.
                        // The next screen gets only photo_path as an extra, and "0000-0" picks a
                        // different target from the other types.
                        SharedBitmap.getInstance().setBitmap(cropImageView.getCroppedBitmap());
                        if (operateType.equals("0000-0")) {
                            intent = new Intent(this, CustomFixActivity.class);
                        } else {
                            intent = new Intent(this, MoreFixedActivity.class);
                        }
                        intent.putExtra("photo_path", photoPath);
                        ActivityUtils.startActivity(intent);

                    }

                }

                break;


            case R.id.ll_right:
                // Each tap turns the already rotated bitmap a further 90. The result is shown in
                // the result image, not in the crop view.
                rotation = 90;
                bitmap = ImageLoader.rotateBitmap(bitmap, rotation);
                // The rotated bitmap goes to iv_cilp_img only; the crop view and what the make
                // click crops stay unrotated.
                ImageLoader.loadBitmapView(EditActivity.this, bitmap, iv_cilp_img);
                break;
            case R.id.ll_save:
                // When SessionData.getHeight() is 0, saving needs either the VIP purchase on the
                // right button or a reward ad on the left, whose close callback with type 0 saves.
                // Any other value saves at once.
                if (SessionData.getInstance().getHeight() == 0) {
                    new VipVideoDialog(this, new VipVideoDialog.VipVideoListener() {
                        @Override
                        public void onRight() {
                            AppInfoUtils.reportEvent(getApplicationContext(), "post_click", "购买会员（弹窗）");
                            ActivityUtils.startActivity(VipActivity.class);
                        }

                        @Override
                        public void onLeft() {
                            showRewardVideoAd(0);
                            AppInfoUtils.reportEvent(getApplicationContext(), "vedio_click", "视频解锁（弹窗）");
                        }
                    }).show();
                } else {
                    saveImage();
                }


                break;
            case R.id.ll_repair:
                // Outside the SessionData.getHeight() == 0 case, this returns to the editing
                // layout and reloads the original photoPath into the crop view, discarding the
                // processed result from view.
                if (SessionData.getInstance().getHeight() == 0) {
                    ActivityUtils.startActivity(VipActivity.class);

                } else {
                    toolbar_name.setText("编辑照片");
                    ll_bottom.setVisibility(View.GONE);
                    ll_zz.setVisibility(View.VISIBLE);
                    fl_cilp_img.setVisibility(View.GONE);
                    cropImageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(EditActivity.this, photoPath, cropImageView);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the LoadingDialog tied to this activity after the base class has been torn
        // down.
        LoadingDialog.release(this);

    }

}
