/*
 * Binds guide-video rows from IntroDucTionBean items: the cover is loaded by URL into iv_cover and
 * the title is set on tv_title. The adapter keeps no selection, so any click handling comes from a
 * listener attached outside it.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.IntroDucTionBean;

import java.util.List;

import app.core.ImageLoader;

/**
 * Guide videos: cover image and title. The screen plays the tapped one.
 */
public class IntroAdapter extends BaseQuickAdapter<IntroDucTionBean, BaseViewHolder> {
    public IntroAdapter(@Nullable List<IntroDucTionBean> data) {
        super(R.layout.intro_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IntroDucTionBean bean) {
        ImageLoader.loadUrl(getContext(), bean.getIntroductionImg(), holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, bean.getTitle());
    }
}
