/*
 * Binds each sub-effect row of a SKU group from its bean. The thumbnail view is hidden when the
 * SKU has no image URL, and the frame follows the bean's select flag.
 */
package adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;

import app.core.ImageLoader;

/**
 * Sub-effects of one SKU group: thumbnail (when the SKU has one) and name; the selected one is
 * framed.
 */
public class EffectSubSkuAdapter extends BaseQuickAdapter<ImgEffectSkuVosBean, BaseViewHolder> {
    public EffectSubSkuAdapter(@Nullable List<ImgEffectSkuVosBean> data) {
        super(R.layout.sub_sku_item, data);
    }

    /**
     * Both branches set a background because rows are recycled; without the else, a row reused
     * from a selected item would stay framed.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, ImgEffectSkuVosBean bean) {
        holder.setGone(R.id.iv_sku, TextUtils.isEmpty(bean.getSkuImg()));
        ImageLoader.loadUrl(getContext(), bean.getSkuImg(), holder.getView(R.id.iv_sku));
        holder.setText(R.id.tv_sku, bean.getSkuName());
        if (bean.isSelect()) {
            holder.setBackgroundResource(R.id.ll_sku, R.drawable.vip_selected_bg);
        } else {
            holder.setBackgroundResource(R.id.ll_sku, R.drawable.edit_bg);
        }
    }
}
