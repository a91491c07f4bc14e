/*
 * Lets the user pick one effect from a horizontal list, loads that effect's image and shows it
 * against the starting photo in an animated before-and-after view, then uploads both pictures and
 * lets the user save the shown view to the gallery. initView reads the session detail and the
 * shared bitmap, and fills the effect list that setupRecyclerView turns into an adapter. A tap on
 * an item or on the action button runs loadSkuImage, and the loaded bitmap goes to showCurtain.
 * showCurtain waits for a layout pass, snapshots the view and hands both images to the presenter.
 * The action button's label decides which of its two jobs it does.
 */
package com.elrovan.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.goface.app.R;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;
import com.elrovan.app.weight.CurtainView2;

import adapter.EffectSubSkuAdapter;
import base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import view.FixView;
import app.core.ImageLoader;
import app.core.SessionData;
import app.core.SharedBitmap;
import app.core.ToastUtils;
import app.dialog.LoadingDialog;
import presenter.MakePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.Logger;

public class CustomFixActivity extends BaseActivity<MakePresenter> implements FixView, View.OnClickListener {
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.tv_make)
    public TextView tv_make;
    @BindView(R.id.iv_fixed_img)
    public ImageView iv_fixed_img;
    @BindView(R.id.recycler_more_fix1)
    public RecyclerView recycler_more_fix1;
    @BindView(R.id.ll_make_comm)
    public LinearLayout ll_make_comm;
    @BindView(R.id.curtainView)
    public CurtainView2 curtainView;
    public DeatilBean detail;
    /**
     * Top-level effects from the detail; only the first one's children are ever listed.
     */
    public List<ImgEffectSkuVosBean> skuList;
    /**
     * Child effects of the first top-level effect; stays null when the detail has none, and then
     * no adapter is created.
     */
    public List<ImgEffectSkuVosBean> subSkuList;
    public String photoPath;
    /**
     * The entry the action button loads; stays null while the list is empty or missing.
     */
    public ImgEffectSkuVosBean selectedItem = null;
    public EffectSubSkuAdapter skuAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Before image for the comparison and the upload; when no shared bitmap was set it is null,
     * and every comparison attempt then only closes the spinner.
     */
    public Bitmap originalBitmap;
    @Override
    public void initView() {
        toolbar_name.setText("编辑照片");
        // Must be read before loadSkuData, which dereferences it.
        detail = SessionData.getInstance().getDetailBean();
        photoPath = getIntent().getStringExtra("photo_path");
        ll_make_comm.setOnClickListener(this);
        ll_left_back.setOnClickListener(this);
        loadSkuData();
        originalBitmap = SharedBitmap.getInstance().getBitmap();
        // Without a shared bitmap the photo is shown from its path, but originalBitmap stays null,
        // so no comparison can follow.
        if (originalBitmap == null) {
            ImageLoader.loadUrl(this, photoPath, iv_fixed_img);
        } else {
            ImageLoader.loadBitmapView(this, originalBitmap, iv_fixed_img);
        }
        // loadSkuImage shows this dialog, so no load may start before this line has run.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        setupRecyclerView();
    }

    /**
     * Preselects the first entry without loading its image; that image loads only on a tap or on
     * the action button.
     */
    public void setupRecyclerView() {
        if (subSkuList == null) return;
        skuAdapter = new EffectSubSkuAdapter(subSkuList);
        recycler_more_fix1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_more_fix1.setAdapter(skuAdapter);
        skuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The tapped entry becomes what the action button loads later.
                selectedItem = (ImgEffectSkuVosBean) baseQuickAdapter.getData().get(i);
                selectSkuItem(subSkuList, i);
                Logger.log("AdapterDataType1--" + selectedItem.getId() + "--" + selectedItem.getSkuName());
                // Each tap starts a new load and, once it arrives, a new comparison and upload.
                loadSkuImage(selectedItem.getSkuImg());
                skuAdapter.notifyDataSetChanged();
            }
        });
        if (skuAdapter.getData().size() > 0) {
            selectedItem = skuAdapter.getData().get(0);
            selectedItem.setSelect(true);
            skuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flags the entry at position and clears all others, comparing by reference. For entries A, B,
     * C and position 1, only B ends selected; an object listed twice would be flagged at both
     * places.
     */
    public final void selectSkuItem(List<ImgEffectSkuVosBean> skuList, int position) {
        for (int i = 0; i < skuList.size(); i++) {
            if (skuList.get(i) == skuList.get(position)) {
                skuList.get(i).setSelect(true);
            } else {
                skuList.get(i).setSelect(false);
            }
        }
        skuAdapter.notifyDataSetChanged();
    }

    public void loadSkuData() {
        // With an empty top-level list subSkuList stays null.
        skuList = detail.getImgEffectSkuVos();
        if (skuList.size() > 0) {
            subSkuList = skuList.get(0).getImgEffectSkuVos();
        }
    }

    /**
     * The bitmap arrives through a callback; if that callback hands over null, showCurtain only
     * closes the dialog.
     */
    public void loadSkuImage(String imagePath) {
        // Dismissed by showCurtain (its layout callback, or at once without both images) or by one
        // of the presenter callbacks below.
        loadingDialog.show();
        ImageLoader.loadBitmapCallback(getApplicationContext(), imagePath, new ImageLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                showCurtain(originalBitmap, bitmap);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_fix;
    }

    @Override
    public MakePresenter createPresenter() {
        return new MakePresenter();
    }

    @Override
    public void onUserEffectLogAdded(Object result) {

    }

    @Override
    public void onSkuListLoaded(List<ImgEffectSkuVosBean> skuList) {

    }

    /**
     * Sends the before image and the captured comparison as Base64 strings with the detail's
     * effect id; the outcome arrives in onMakeSuccess or showMakeError.
     */
    public void submitEditResult(String img, String newImg) {
        Map<String, Object> selectMap = new HashMap<>();
        selectMap.put("img", img);
        selectMap.put("newImg", newImg);
        selectMap.put("imgEffectId", detail.getImgEffectId());
        selectMap.put("sendType", SessionData.getInstance().getHeight());
        presenter.submitMake(selectMap);
    }

    public void saveImage() {
        // The timestamp goes down to the second, so two saves within one second get the same file
        // name.
        String fileName = "image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        // Draws whatever frame the animation shows at this moment, so the saved picture depends on
        // when the user taps.
        Bitmap curtainBitmap = Bitmap.createBitmap(curtainView.getWidth(),curtainView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(curtainBitmap);
        curtainView.draw(canvas);
        boolean success = ImageLoader.saveBitmapToGallery(this, curtainBitmap, fileName);
        if (success) {
            ToastUtils.showShortToast(this, "保存成功");
        } else {
            ToastUtils.showShortToast(this, "保存失败");
        }
    }

    public void showCurtain(Bitmap originalBitmap, Bitmap bitmap) {
        // Without both images no comparison is drawn: the plain image stays and the spinner closes.
        if (originalBitmap == null || bitmap == null || curtainView == null) {
            loadingDialog.dismiss();
            return;
        }
        iv_fixed_img.setVisibility(View.GONE);
        curtainView.setVisibility(View.VISIBLE);
        curtainView.setImages(originalBitmap, bitmap);
        // Same-size images cause no layout pass of their own, and the listener below waits for one.
        curtainView.requestLayout();
        // 确保view已经被测量
        curtainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 开始自动播放
                curtainView.setAutoPlayDirection(1);
                curtainView.startAnimation();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call, so the snapshot and upload
                    // happen once per showCurtain call; the older method name serves systems
                    // before API level 16.
                    curtainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    curtainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Captured in the same pass that starts the animation, from the view's size after
                // layout.
                Bitmap curtainBitmap = Bitmap.createBitmap(curtainView.getWidth(),curtainView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(curtainBitmap);
                curtainView.draw(canvas);
                String imgBase64 = ImageLoader.bitmapToBase64(originalBitmap);
                String newImgBase64 = ImageLoader.bitmapToBase64(curtainBitmap);
                submitEditResult(imgBase64, newImgBase64);
                loadingDialog.dismiss();
                // From here the action button saves instead of loading.
                tv_make.setText("保存");
            }
        });
    }

    /**
     * Every presenter outcome only closes the spinner; none of them changes the button label.
     */
    @Override
    public void showServerError(String code, String message) {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
    }

    @Override
    public void onMakeSuccess(MakeBean makeBean) {
        loadingDialog.dismiss();
    }

    @Override
    public void showMakeError(String error) {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_left_back) {
            finish();
        } else if (id == R.id.ll_make_comm) {
            // The label doubles as state. Once a comparison has been shown the button saves;
            // before that it loads the selected effect, if the detail has one.
            if (tv_make.getText().toString().equals("保存")) {
                saveImage();
            } else if (selectedItem != null) {
                loadSkuImage(selectedItem.getSkuImg());
            }
        }
    }
}
