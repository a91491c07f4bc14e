/*
 * Shows one history result with its before image, lets the user switch the large view between
 * them, saves the result to the gallery, or deletes the record. initView reads both image URLs and
 * the record id from SPUtils and loads the thumbnails and the large view through ImageLoader. A
 * delete goes through ProductPresenter.deleteRecords, and onDeleteSuccess closes the screen. A
 * save loads the result bitmap asynchronously and writes it in the callback.
 */
package com.elrovan.app.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.goface.app.R;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import base.BaseActivity;
import app.core.ImageLoader;
import app.core.ToastUtils;
import view.FixPhotoView;

import presenter.ProductPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LookHistoryPhotoActivity extends BaseActivity<ProductPresenter> implements FixPhotoView, View.OnClickListener {
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_right)
    public LinearLayout ll_right;
    @BindView(R.id.ll_download)
    public LinearLayout ll_download;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.iv_download)
    public ImageView iv_download;
    @BindView(R.id.ll_fixing)
    public LinearLayout ll_fixing;
    @BindView(R.id.ll_fixed)
    public LinearLayout ll_fixed;
    @BindView(R.id.iv_old_img)
    public ImageView iv_old_img;
    @BindView(R.id.iv_new_img)
    public ImageView iv_new_img;
    @BindView(R.id.tv_old)
    public TextView tv_old;
    @BindView(R.id.tv_new)
    public TextView tv_new;
    @BindView(R.id.iv_big_img)
    public ImageView iv_big_img;

    @BindView(R.id.iv_delete)
    public ImageView iv_delete;

    @BindView(R.id.ll_lt)
    public LinearLayout ll_lt;

    /**
     * These three fields are filled in initView from SPUtils under the keys "effectImgNew",
     * "effectImgOld" and "effectImgId"; no Intent extras are read.
     */
    public String newImageUrl;
    public String oldImageUrl;
    public int effectImgId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // This screen shows the download action and hides the right toolbar action.
        ll_download.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.GONE);
        toolbar_name.setText("图片查看");

        ll_left_back.setOnClickListener(this);
        iv_old_img.setOnClickListener(this);
        iv_new_img.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_download.setOnClickListener(this);

        newImageUrl = SPUtils.getInstance().getString("effectImgNew");
        oldImageUrl = SPUtils.getInstance().getString("effectImgOld");
        effectImgId = SPUtils.getInstance().getInt("effectImgId");
        // When the before URL is null or empty, the comparison strip ll_lt is hidden. The URL is
        // still passed to loadRounded below.
        if (TextUtils.isEmpty(oldImageUrl)){
            ll_lt.setVisibility(View.GONE);
        }

        // The result image fills both its thumbnail and the large view, so the screen opens on the
        // result. Both thumbnails use a corner radius of 30.
        ImageLoader.loadRounded(this, newImageUrl, iv_new_img, 30.0F);
        ImageLoader.loadUrl(this, newImageUrl, iv_big_img);
        ImageLoader.loadRounded(this, oldImageUrl, iv_old_img, 30.0F);
    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    /**
     * Errors are dropped without a message, so a failed delete leaves the screen open with no
     * feedback.
     */
    @Override
    public void showServerError(String code, String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onMakeSuccess(MakeBean bean) {

    }

    @Override
    public void onDetailLoaded(DeatilBean bean) {

    }

    @Override
    public void onSkuListLoaded(List<ImgEffectSkuVosBean> list) {

    }

    @Override
    public void onHistoryLoaded(HistoryBean bean) {

    }

    @Override
    public void onIntroductionsLoaded(List<IntroDucTionBean> introDucTionBean) {

    }

    @Override
    public void onDeleteSuccess(Object result) {
        // The toast uses the application context, so it can outlive this activity, which finish
        // closes on the next line.
        ToastUtils.showShortToast(getApplicationContext(), "删除成功！");
        finish();
    }


    /**
     * 保存图片到相册
     */
    public void saveImageToGallery() {
        // 生成文件名
        String fileName = "image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date()) + ".jpg";

        // 加载 Bitmap，然后保存
        ImageLoader.loadBitmapCallback(LookHistoryPhotoActivity.this, newImageUrl, new ImageLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {


                // Runs when the bitmap arrives. The boolean from saveBitmapToGallery picks the
                // success or failure toast.
                boolean success = ImageLoader.saveBitmapToGallery(
                        LookHistoryPhotoActivity.this.getApplicationContext(), bitmap, fileName);
                if (success) {
                    ToastUtils.showShortToast(LookHistoryPhotoActivity.this.getApplicationContext(), "保存成功");
                } else {
                    ToastUtils.showShortToast(LookHistoryPhotoActivity.this.getApplicationContext(), "保存失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the delete case fills and sends this map.
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.iv_old_img:
                // Tapping the before thumbnail shows oldImageUrl large, colours tv_old with
                // color_FB2C5E and tv_new with color_333333, and marks ll_fixing as selected.
                ImageLoader.loadUrl(this, oldImageUrl, iv_big_img);
                tv_old.setTextColor(getResources().getColor(R.color.color_FB2C5E));
                tv_new.setTextColor(getResources().getColor(R.color.color_333333));

                ll_fixing.setBackgroundResource(R.drawable.ll_selected_bg);
                ll_fixed.setBackgroundResource(R.drawable.ll_norm_bg);
                break;
            case R.id.iv_new_img:
                // Mirrors the case above: shows the result large, highlights tv_new and marks
                // ll_fixed as selected.
                ImageLoader.loadUrl(this, newImageUrl, iv_big_img);
                tv_old.setTextColor(getResources().getColor(R.color.color_333333));
                tv_new.setTextColor(getResources().getColor(R.color.color_FB2C5E));

                ll_fixing.setBackgroundResource(R.drawable.ll_norm_bg);
                ll_fixed.setBackgroundResource(R.drawable.ll_selected_bg);
                break;
            case R.id.iv_delete:
                // Sends the single effectImgId under "ids". Success arrives in onDeleteSuccess,
                // which closes the screen.
                params.put("ids", effectImgId);
                presenter.deleteRecords(params);
                break;
            case R.id.iv_download:
                saveImageToGallery();
                break;
        }
    }
}
