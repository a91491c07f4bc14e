/*
 * Binds category tabs from ImgEffectSkuVosBean, showing the SKU name in the highlight colour when
 * the bean is selected and in the plain colour otherwise.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;

/**
 * Prompt-word categories as horizontal tabs; the selected one is coloured.
 */
public class TypeAdapter extends BaseQuickAdapter<ImgEffectSkuVosBean, BaseViewHolder> {
    public TypeAdapter(@Nullable List<ImgEffectSkuVosBean> data) {
        super(R.layout.type_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ImgEffectSkuVosBean bean) {
        holder.setText(R.id.tv_type, bean.getSkuName());
        // The colour is reset in both branches because a recycled tab would otherwise keep the
        // colour of its previous item.
        if (bean.isSelect()) {
            holder.setTextColorRes(R.id.tv_type, R.color.color_FB2C5E);
        } else {
            holder.setTextColorRes(R.id.tv_type, R.color.color_333333);
        }
    }
}
