/*
 * Runs a photo-effect screen: it shows a shared bitmap, lets the user pick options from a
 * two-level list of effect entries, tune a slider or enter a prompt, and sends the image as Base64
 * to a presenter. initView reads the detail bean from SessionData, picks the layout by its apiKey
 * and fills the lists that initData then turns into adapters. Taps and slider moves write into
 * fields (selected entries, ids, slider values, prompt), and the handler reads all of them when it
 * builds the request map. Presenter callbacks replace the shown image or report errors, and save,
 * rotate and reward-video flows act on currentBitmap.
 */
package com.elrovan.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.goface.app.R;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.RewardBundleModel;
import com.elrovan.app.bean.TxImgEffectReqVo;
import com.elrovan.app.bean.fixImage.BdImgEffectReqVo;
import com.elrovan.app.bean.fixImage.FaceEffectReqVo;
import com.elrovan.app.bean.fixImage.HuoshanEffectReqVo;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;
import com.elrovan.app.bean.fixImage.PkEffectReqVo;

import base.BaseActivity;
import ads.RewardAdHelper;
import adapter.EffectSkuAdapter;
import adapter.EffectSubSkuAdapter;
import presenter.MakePresenter;
import view.FixView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.AppInfoUtils;
import app.core.ClickGuard;
import app.core.ImageLoader;
import app.core.SessionData;
import app.core.SharedBitmap;
import app.core.TaskExecutor;
import app.core.ToastUtils;
import app.dialog.LoadingDialog;
import app.dialog.TextInputDialog;
import app.dialog.VipVideoDialog;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Receives presenter results through FixView and handles clicks and slider changes itself, so one
 * instance holds all the state that the request is built from.
 */
public class MoreFixedActivity extends BaseActivity<MakePresenter> implements FixView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    @BindView(R.id.tv_manager)
    public TextView tv_manager;

    @BindView(R.id.tv_tag)
    public TextView tv_tag;

    @BindView(R.id.tv_tag2)
    public TextView tv_tags;

    @BindView(R.id.iv_fixed_img)
    public ImageView iv_fixed_img;

    @BindView(R.id.iv_rotate)
    public ImageView iv_rotate;

    @BindView(R.id.recycler_more_fix)
    public RecyclerView recycler_more_fix;

    @BindView(R.id.recycler_more_fix1)
    public RecyclerView recycler_more_fix1;

    @BindView(R.id.ll_right)
    public LinearLayout ll_right;
    @BindView(R.id.nw_laout)
    public NestedScrollView nw_laout;
    @BindView(R.id.ll_data)
    public LinearLayout ll_data;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.ll_zz)
    public LinearLayout ll_zz;

    @BindView(R.id.ll_guideline)
    public LinearLayout ll_guideline;

    @BindView(R.id.ll_make_comm)
    public LinearLayout ll_make_comm;

    @BindView(R.id.ll_save)
    public LinearLayout ll_save;

    @BindView(R.id.ll_repair)
    public LinearLayout ll_repair;

    @BindView(R.id.ll_seekbar)
    public LinearLayout ll_seekbar;

    @BindView(R.id.tv_agefix)
    public TextView tv_agefix;

    @BindView(R.id.sb_bar)
    public SeekBar sb_bar;

    /**
     * Top-level entries taken from the detail bean; each one carries its own child list, read
     * through getImgEffectSkuVos.
     */
    public List<ImgEffectSkuVosBean> effectSkus;
    /**
     * Children of the top entry currently selected; replaced on every top-row tap and rebuilt into
     * a new adapter by setupSubList.
     */
    public List<ImgEffectSkuVosBean> subEffectSkus;
    public EffectSkuAdapter topAdapter;
    public EffectSubSkuAdapter subAdapter;
    /**
     * Its getSkuName decides which label a sub selection is written to and which id applySkuType
     * records.
     */
    public ImgEffectSkuVosBean selectedTopSku = null;
    public ImgEffectSkuVosBean selectedSubSku = null;
    /**
     * The image that is encoded for requests, rotated and saved; onMakeSuccess replaces it with
     * the result.
     */
    public Bitmap currentBitmap;
    /**
     * Read from the intent extra "photo_path" and only used by the ll_repair action to reload the
     * view.
     */
    public String photoPath;
    public int rotation = 0;

    //接受效果数据
    public DeatilBean detail;
    public LoadingDialog loadingDialog;

    public RewardAdHelper rewardAdHelper;
    /**
     * Set only when the TextInputDialog is confirmed; keys in the "2000" family refuse to submit
     * while it is empty.
     */
    public String prompt;
    /**
     * Written on the TaskExecutor thread just before message 100 is sent, and read by the handler
     * after that message arrives.
     */
    public String imgBase64;

    /**
     * Filled by onSkuListLoaded after presenter.loadSkuList answers, and passed to the prompt
     * dialog; it stays null until then.
     */
    public List<ImgEffectSkuVosBean> skuItems;
    /**
     * Slider results start at 0 and keep their values when the user switches sub entries, so each
     * one in a request is the last value set for it.
     */
    public int whitening, smoothing, thinFace, shrinkFace, enlargeEye, age;

    /**
     * Bound to the looper of the thread that builds the activity, so the request is assembled on
     * that thread after the worker thread finishes encoding.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 100, sent from the make click once imgBase64 is ready, builds a
            // request.
            if (msg.what == 100) {
                // The effect id is read from the default SPUtils store under "imgEffectId", where
                // other code must have saved it.
                String imgEffectId = SPUtils.getInstance().getString("imgEffectId");
                Map<String, Object> map = new HashMap<>();
                map.put("img", imgBase64);
                map.put("imgEffectId", imgEffectId);
                map.put("sendType", SessionData.getInstance().getHeight());
                Logger.log("xxx-----------" + GsonUtils.toJson(map));
                // The apiKey is matched by substring in a fixed order (1000, 2000, 3000, 4000,
                // 5000), and the first match wins; for example "4000-3" reaches the face branch. A
                // key matching none still submits the map with only img, imgEffectId and sendType.
                if (detail.getApiKey().contains("1000")) {
                    BdImgEffectReqVo bdImgEffectReqVo = new BdImgEffectReqVo();
                    // With no sub entry chosen, the request object goes into the map without an id
                    // or option.
                    if (selectedSubSku != null) {
                        bdImgEffectReqVo.setImgEffectSkuId(selectedSubSku.getId());
                        // The slider value goes into the request only for "1000-15", one of the
                        // keys that shows ll_seekbar in initView.
                        if (detail.getApiKey().equals("1000-15")) {
                            bdImgEffectReqVo.setOption(age);
                        }
                    }
                    map.put("bdImgEffectReqVo", bdImgEffectReqVo);
                } else if (detail.getApiKey().contains("2000")) {
                    // A null or empty prompt stops here, and the loading dialog shown by onClick
                    // is dismissed because no presenter callback will arrive to close it.
                    if (TextUtils.isEmpty(prompt)) {
                        ToastUtils.showShortToast(MoreFixedActivity.this, "请选择修饰词！");
                        loadingDialog.dismiss();
                        return;
                    }
                    TxImgEffectReqVo txImgEffectReqVo = new TxImgEffectReqVo();
                    txImgEffectReqVo.setPrompt(prompt);
                    Logger.log("fix----" + GsonUtils.toJson(map));
                    map.put("txImgEffectReqVo", txImgEffectReqVo);
                } else if (detail.getApiKey().contains("3000")) {
                    // The three ids are written only by applySkuType when a sub entry under the
                    // matching top entry is tapped, so each one stays null until then.
                    PkEffectReqVo pkEffectReqVo = new PkEffectReqVo();
                    pkEffectReqVo.setBgColor(bgColor);
                    pkEffectReqVo.setDressId(dressId);
                    pkEffectReqVo.setSizeId(sizeId);
                    Logger.log("3000--" + GsonUtils.toJson(pkEffectReqVo));
                    map.put("pkEffectReqVo", pkEffectReqVo);
                } else if (detail.getApiKey().contains("4000")) {
                    // All five slider fields go into the request together, with the filter id
                    // taken from the sub entry selected at that moment.
                    FaceEffectReqVo faceEffectReqVo = new FaceEffectReqVo();
                    faceEffectReqVo.setWhitening(whitening);
                    faceEffectReqVo.setSmoothing(smoothing);
                    faceEffectReqVo.setThinface(thinFace);
                    faceEffectReqVo.setShrinkFace(shrinkFace);
                    faceEffectReqVo.setEnlargeEye(enlargeEye);
                    faceEffectReqVo.setFilterTypeId(selectedSubSku.getId());
                    Logger.log("4000---" + detail.getApiKey() + "==" + GsonUtils.toJson(faceEffectReqVo));
                    map.put("faceEffectReqVo", faceEffectReqVo);
                } else if (detail.getApiKey().contains("5000")) {
                    // The target age is the slider value stored by applySliderValue under "年龄".
                    HuoshanEffectReqVo huoshanEffectReqVo = new HuoshanEffectReqVo();
                    huoshanEffectReqVo.setTargetAge(age);
                    Logger.log("xxxx---" + age);
                    map.put("huoshanEffectReqVo", huoshanEffectReqVo);
                }
                // The outcome comes back through onMakeSuccess, showMakeError, showServerError or
                // showError, and each of these dismisses the loading dialog.
                presenter.submitMake(map);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed;
    }

    @Override
    public void initView() {
        // The detail bean must already be in SessionData. Keys "4000-3", "1000-15" and "5000-1"
        // show the slider, "2000-2" shows the prompt entry ll_data and hides nw_laout, and every
        // other key hides the slider.
        detail = SessionData.getInstance().getDetailBean();
        if (detail.getApiKey().equals("4000-3") || detail.getApiKey().equals("1000-15") || detail.getApiKey().equals("5000-1")) {
            ll_seekbar.setVisibility(View.VISIBLE);
        } else if (detail.getApiKey().equals("2000-2")) {
            ll_data.setVisibility(View.VISIBLE);
            nw_laout.setVisibility(View.GONE);
        } else {
            ll_seekbar.setVisibility(View.GONE);
        }
        // Has to run before initData, because setupTopList and setupSubList read the lists that
        // this call fills.
        loadSkuLists();
        photoPath = getIntent().getStringExtra("photo_path");
        // 加载并显示默认图片
        currentBitmap = SharedBitmap.getInstance().getBitmap();
        ImageLoader.loadBitmapView(MoreFixedActivity.this, currentBitmap, iv_fixed_img);
        toolbar_name.setText("编辑照片");
        tv_manager.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.VISIBLE);
        ll_left_back.setOnClickListener(this);
        ll_make_comm.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        ll_zz.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        ll_repair.setOnClickListener(this);
        ll_guideline.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        ll_data.setOnClickListener(this);
        sb_bar.setOnSeekBarChangeListener(this);
        // Requests the list handed to the prompt dialog; it arrives later through onSkuListLoaded.
        presenter.loadSkuList();
        rewardAdHelper = RewardAdHelper.getInstance(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        // The top list must be set up first, because setupSubList reads selectedTopSku, which
        // setupTopList assigns.
        setupTopList();
        setupSubList();

    }

    //第一个列表
    public void setupTopList() {
        // A null list builds nothing. A single entry hides the top row, but it is still given an
        // adapter and selected below, so the sub list is still driven by it.
        if (effectSkus == null) return;
        if (effectSkus.size() == 1) {
            recycler_more_fix.setVisibility(View.GONE);
        }
        // Top list setup
        topAdapter = new EffectSkuAdapter(effectSkus);
        recycler_more_fix.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_more_fix.setAdapter(topAdapter);


        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Switches the sub list to the tapped entry's children; setupSubList then builds a
                // fresh adapter and selects its first child again.
                subEffectSkus = effectSkus.get(position).getImgEffectSkuVos();
                selectedTopSku = topAdapter.getData().get(position);
                // 更新选中状态
                updateSelection(effectSkus, position);
                Logger.log("AdapterDataType0--" + selectedTopSku.getId() + "--" + selectedTopSku.getSkuName());
                setupSubList();
                topAdapter.notifyDataSetChanged();
            }
        });
//设置第一项默认选中
        if (topAdapter.getData().size() > 0) {
            selectedTopSku = topAdapter.getData().get(0);
            selectedTopSku.setSelect(true);
            topAdapter.notifyDataSetChanged();
        }
    }

//设置第二个列表

    public void setupSubList() {
        // A null child list returns at once and leaves the previous sub adapter in place.
        if (subEffectSkus == null) return;
        // Sub list setup
        subAdapter = new EffectSubSkuAdapter(subEffectSkus);
        recycler_more_fix1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_more_fix1.setAdapter(subAdapter);

        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedSubSku = (ImgEffectSkuVosBean) adapter.getData().get(position);
                // 更新选中状态
                updateSelection(subEffectSkus, position);
                // Names under the top entries "效果" and "年龄选择" go to tv_tags, and others go to
                // tv_tag. Because onProgressChanged passes tv_tags' text to applySliderValue, this
                // choice decides which field the slider writes. For example, top "效果" with sub
                // "美白" makes the slider write whitening.
                if (selectedTopSku.getSkuName().equals("效果")) {
                    tv_tags.setText(selectedSubSku.getSkuName());
                } else if (selectedTopSku.getSkuName().equals("年龄选择")) {
                    tv_tags.setText(selectedSubSku.getSkuName());
                } else {
                    tv_tag.setText(selectedSubSku.getSkuName());
                }
                // Records the tapped id when the top entry is one of the "3000" option groups;
                // other names do nothing.
                applySkuType(selectedTopSku.getSkuName());
                // The slider range comes from the entry's string bounds, parsed as ints, so a
                // non-numeric bound throws NumberFormatException. An empty max leaves the previous
                // range in place, and SeekBar.setMin needs API level 26.
                if (!TextUtils.isEmpty(selectedSubSku.getMaxVal())) {
                    Logger.log("美颜调试--" + selectedSubSku.getMaxVal() + "--" + selectedSubSku.getMinVal());
                    sb_bar.setMax(Integer.parseInt(selectedSubSku.getMaxVal()));
                    sb_bar.setMin(Integer.parseInt(selectedSubSku.getMinVal()));
                }
                Logger.log("AdapterDataType1--" + selectedSubSku.getId() + "--" + selectedSubSku.getSkuName());
                subAdapter.notifyDataSetChanged();
            }
        });
        //设置第一项默认选中
        if (subAdapter.getData().size() > 0) {
            // The automatic first-child selection updates labels and range but does not call
            // applySkuType, so bgColor, dressId and sizeId keep their earlier values here.
            selectedSubSku = subAdapter.getData().get(0);
            if (selectedTopSku.getSkuName().equals("效果")) {
                tv_tags.setText(selectedSubSku.getSkuName());
            } else if (selectedTopSku.getSkuName().equals("年龄选择")) {
                tv_tags.setText(selectedSubSku.getSkuName());
            } else {
                tv_tag.setText(selectedSubSku.getSkuName());
            }
            // 设置第一项为选中状态
            selectedSubSku.setSelect(true);
            if (!TextUtils.isEmpty(selectedSubSku.getMaxVal())) {
                Logger.log("美颜调试--" + selectedSubSku.getMaxVal() + "--" + selectedSubSku.getMinVal());
                sb_bar.setMax(Integer.parseInt(selectedSubSku.getMaxVal()));
                sb_bar.setMin(Integer.parseInt(selectedSubSku.getMinVal()));
            }
            subAdapter.notifyDataSetChanged();
        }
        // A sub list of one item is hidden because selecting it happens automatically above; a
        // longer one (after switching the top entry) shows again.
        if (subAdapter.getData().size() == 1) {
            recycler_more_fix1.setVisibility(View.GONE);
        } else {
            recycler_more_fix1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null top list throws at size(). An empty one leaves subEffectSkus as it was, so the sub
     * list is built from whatever it already held.
     */
    public void loadSkuLists() {
        effectSkus = detail.getImgEffectSkuVos();
        if (effectSkus.size() > 0) {
            subEffectSkus = effectSkus.get(0).getImgEffectSkuVos();
        }
    }

    /**
     * Sent in "3000" requests; each is set only through applySkuType.
     */
    public String bgColor = null;
    public String dressId = null;
    public String sizeId = null;

    public void setBgColor(String id) {
        this.bgColor = id;
    }

    public void setDressId(String id) {
        this.dressId = id;
    }

    /**
     * type is the selected top entry's name. The id is stored as text by concatenating it with "",
     * and names other than the three cases are ignored.
     */
    public void applySkuType(String type) {
        Logger.log("type--" + type);
        switch (type) {
            case "背景颜色":
                setBgColor(selectedSubSku.getId() + "");
                break;
            case "装扮":
                setDressId(selectedSubSku.getId() + "");
                break;
            case "尺寸":
                setSizeId(selectedSubSku.getId() + "");
                break;
            default:
                break;
        }
    }

    public void setSizeId(String id) {
        this.sizeId = id;
    }

    /**
     * value is the text of tv_tags, and only the six names listed change a field; any other text
     * drops the progress. "年龄" also echoes the number into tv_agefix.
     */
    public void applySliderValue(String value, int progress) {
        switch (value) {
            case "美白":
                whitening = progress;
                break;
            case "磨皮":
                smoothing = progress;
                break;
            case "瘦脸":
                thinFace = progress;
                break;
            case "小脸":
                shrinkFace = progress;
                break;
            case "大眼":
                enlargeEye = progress;
                break;
            case "年龄":
                age = progress;
                tv_agefix.setText(age + "");
                Logger.log("age----" + age + "--" + progress);
                break;
            default:
                break;
        }
    }

    @Override
    public MakePresenter createPresenter() {
        return new MakePresenter();
    }

    /**
     * 加载穿山甲激励广告
     */
    public final void loadRewardVideo() {
        String codeId = "YOUR_REWARD_AD_CODE_ID";
        rewardAdHelper.loadRewardVideoAd(codeId, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // When loading fails and SessionData.getHeight() is 0, the VipActivity screen
                // opens instead.
                if (SessionData.getInstance().getHeight() == 0) {
                    ActivityUtils.startActivity(VipActivity.class);
                }
                Logger.log("showRewardVideoAd----------onError: " + i + ", " + s);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewardAdHelper.setRewardVideoAd(ttRewardVideoAd);
                Logger.log("showRewardVideoAd----------onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                Logger.log("showRewardVideoAd----------onRewardVideoCached000000000 ");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.log("showRewardVideoAd----------onRewardVideoCached--" + ttRewardVideoAd.getRewardVideoAdType());
                showRewardAdAndSave();
            }
        });
    }

    // 更新选中状态
    public final void updateSelection(List<ImgEffectSkuVosBean> data, int selectedPosition) {
        // The comparison is by reference, so only the object at selectedPosition (and any other
        // slot holding that same object) stays selected. Only topAdapter is notified here, and
        // callers from the sub list notify subAdapter themselves.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == data.get(selectedPosition)) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        topAdapter.notifyDataSetChanged();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.log("xxx---" + tv_tag.getText().toString() + progress);
        applySliderValue(tv_tags.getText().toString(), progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_left_back) {
            finish();
        } else if (id == R.id.ll_make_comm) {
            //先给广告，再制作
            if (SessionData.getInstance().getHeight() == 2 && !AppInfoUtils.isMember2()) {
                ActivityUtils.startActivity(VipActivity.class);
                return;
            }
            // The request starts only when ClickGuard.canClick() returns true.
            if (ClickGuard.canClick()) {
                // With a nonzero getHeight() a reward video is also loaded; it shows itself once
                // cached and runs alongside the request.
                if (SessionData.getInstance().getHeight() != 0) {
                    loadRewardVideo();
                }
                loadingDialog.show();
                //在子线程中把图片转成Base64，再通知主线程发起请求
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        imgBase64 = ImageLoader.bitmapToBase64(currentBitmap);
                        Message message = Message.obtain();
                        message.what = 100;
                        handler.sendMessage(message);
                    }
                });
            }
        } else if (id == R.id.ll_guideline) {
            ActivityUtils.startActivity(IntroDucTionActivity.class);
        } else if (id == R.id.ll_save) {
            // When getHeight() is 0, saving waits for the dialog: the right choice opens
            // VipActivity, and the left choice loads an ad whose close callback saves the image.
            // Otherwise the image is saved here at once.
            if (SessionData.getInstance().getHeight() == 0) {
                VipVideoDialog vipVideoDialog = new VipVideoDialog(this, new VipVideoDialog.VipVideoListener() {
                    @Override
                    public void onRight() {
                        AppInfoUtils.reportEvent(getApplicationContext(), "post_click", "购买会员（弹窗）");
                        ActivityUtils.startActivity(VipActivity.class);
                    }

                    @Override
                    public void onLeft() {
                        loadRewardVideo();
                        AppInfoUtils.reportEvent(getApplicationContext(), "vedio_click", "视频解锁（弹窗）");
                    }
                });
                vipVideoDialog.show();
            } else {
                AppInfoUtils.reportEvent(getApplicationContext(), "save_click", detail.getApiKey() + "-保存");
                // 基于时间戳生成唯一的文件名
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String uniqueFileName = "image_" + timeStamp + ".jpg";
                boolean success = ImageLoader.saveBitmapToGallery(MoreFixedActivity.this, currentBitmap, uniqueFileName);
                if (success) {
                    ToastUtils.showShortToast(MoreFixedActivity.this, "保存成功");
                } else {
                    ToastUtils.showShortToast(MoreFixedActivity.this, "保存失败");
                }
            }
        } else if (id == R.id.ll_repair) {
            // Reloads the photo at photoPath into the view and brings back the make controls,
            // while currentBitmap keeps its current contents.
            if (SessionData.getInstance().getHeight() == 0) {
                ActivityUtils.startActivity(VipActivity.class);
            } else {
                toolbar_name.setText("编辑照片");
                ll_bottom.setVisibility(View.GONE);
                ll_zz.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(MoreFixedActivity.this, photoPath, iv_fixed_img);
            }
        } else if (id == R.id.ll_right) {
            // Each tap turns the current bitmap by another 90 degrees and stores the result, so
            // four taps bring it back to the first orientation.
            rotation = 90;
            Logger.log("xxxxxxxxxxxxxxx---" + rotation);
            currentBitmap = ImageLoader.rotateBitmap(currentBitmap, rotation);
            ImageLoader.loadBitmapView(MoreFixedActivity.this, currentBitmap, iv_fixed_img);
        } else if (id == R.id.ll_data) {
            // skuItems is still null if the presenter has not answered yet; confirming the dialog
            // only stores the text for later requests.
            TextInputDialog inputDialog = new TextInputDialog(MoreFixedActivity.this, new TextInputDialog.TextInputListener() {
                @Override
                public void onConfirm(String text) {
                    prompt = text;
                }
            }, skuItems);
            inputDialog.show();
        }
    }

    /**
     * The image is saved only in onAdClose and only when getHeight() is 0, whatever the reward
     * callbacks report.
     */
    public final void showRewardAdAndSave() {
        rewardAdHelper.showRewardVideoAd(MoreFixedActivity.this, new TTRewardVideoAd.RewardAdInteractionListener() {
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
                if (SessionData.getInstance().getHeight() == 0) {
                    AppInfoUtils.reportEvent(getApplicationContext(), "save_click", detail.getApiKey() + "-保存");
                    // 基于时间戳生成唯一的文件名
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // This path names the file with a ".png" ending, while the direct save in
                    // onClick uses ".jpg".
                    String uniqueFileName = "image_" + timeStamp + ".png";
                    boolean success = ImageLoader.saveBitmapToGallery(MoreFixedActivity.this, currentBitmap, uniqueFileName);
                    if (success) {
                        ToastUtils.showShortToast(MoreFixedActivity.this, "保存成功");
                    } else {
                        ToastUtils.showShortToast(MoreFixedActivity.this, "保存失败");
                    }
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
            public void onSkippedVideo() {
                Logger.log("showRewardVideoAd----------onSkippedVideo");
            }

            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
                Logger.log("showRewardVideoAd----------onRewardArrived--" + rewardVerify + "--" + new RewardBundleModel(extraInfo).getRewardName());
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Logger.log("showRewardVideoAd----------onRewardVerify--" + rewardVerify + "--" + rewardAmount + "--" + rewardName + "--" + errorCode + "--" + errorMsg);
            }
        });
    }

    @Override
    public void showServerError(String code, String message) {
        // Shows the server code and message joined by "--".
        loadingDialog.dismiss();
        ToastUtils.showShortToast(MoreFixedActivity.this, code + "--" + message);
    }

    @Override
    public void showError(String message) {
        // Only closes the loading dialog; no message is shown.
        loadingDialog.dismiss();
    }

    @Override
    public void onMakeSuccess(MakeBean result) {
        // The decoded result becomes currentBitmap, so later makes, rotations and saves act on the
        // result and effects can be applied one after another.
        loadingDialog.dismiss();
        //显示结果图片，并保留为当前图片
        ImageLoader.loadBase64(result.getImg(), iv_fixed_img);
        currentBitmap = ImageLoader.base64ToBitmap(result.getImg());
        toolbar_name.setText("制作完成");
        ll_bottom.setVisibility(View.VISIBLE);
        ll_zz.setVisibility(View.GONE);
    }

    @Override
    public void onSkuListLoaded(List<ImgEffectSkuVosBean> result) {
        // Stored for the prompt dialog opened from ll_data.
        skuItems = result;
    }


    @Override
    public void showMakeError(String errorMsg) {
        loadingDialog.dismiss();
        // Messages containing "600" or "700" send non-members to VipActivity and close the screen
        // for members. The toast shows the text after the first "--"; with no "--", indexOf gives
        // -1, and -1 + 2 = 1 drops only the first character.
        if (errorMsg.contains("600") || errorMsg.contains("700")) {
            if (!AppInfoUtils.isMember2()) {
                ActivityUtils.startActivity(VipActivity.class);
            } else {
                finish();
            }
            ToastUtils.showShortToast(MoreFixedActivity.this, errorMsg.substring(errorMsg.indexOf("--") + 2));
        } else {
            ToastUtils.showShortToast(MoreFixedActivity.this, errorMsg);
        }
    }

    @Override
    public void onUserEffectLogAdded(Object result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loading dialog kept for this activity after the base class has finished its
        // own teardown.
        LoadingDialog.release(this);
    }
}
