/*
 * Binds each prompt word as a text tag from ImgEffectSkuVosBean. The selection lives in each
 * bean's select flag, so moving the highlight means changing the flags and refreshing the list.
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
 * Prompt words of one category; the selected word is highlighted.
 */
public class TextAdapter extends BaseQuickAdapter<ImgEffectSkuVosBean, BaseViewHolder> {
    public TextAdapter(@Nullable List<ImgEffectSkuVosBean> data) {
        super(R.layout.text_tag_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ImgEffectSkuVosBean bean) {
        holder.setText(R.id.tv_text, bean.getSkuName());
        // Both states are set explicitly because tags are recycled and would otherwise keep the
        // previous item's background.
        if (bean.isSelect()) {
            holder.setBackgroundResource(R.id.tv_text, R.drawable.vip_selected_bg);
        } else {
            holder.setBackgroundResource(R.id.tv_text, R.drawable.edit_bg);
        }
    }
}
