/*
 * Binds each effect tile from ImgEffectVosBean, loading its banner image URL into iv_effect and
 * its title into tv_title. The adapter registers no click listener itself.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.MoreBean;

import java.util.List;

import app.core.ImageLoader;

/**
 * A horizontal strip of effects: image and title. The screen that builds it handles the clicks.
 */
public class ImgEffectAdapter extends BaseQuickAdapter<MoreBean.ImgEffectVosBean, BaseViewHolder> {
    public ImgEffectAdapter(@Nullable List<MoreBean.ImgEffectVosBean> data) {
        super(R.layout.img_effect_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MoreBean.ImgEffectVosBean bean) {
        // Glide cancels the earlier request on a recycled ImageView when a new one starts, so a
        // reused tile does not show the old image.
        ImageLoader.loadUrl(getContext(), bean.getBannerImg(), holder.getView(R.id.iv_effect));
        holder.setText(R.id.tv_title, bean.getTitle());
    }
}
