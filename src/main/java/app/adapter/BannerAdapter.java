/*
 * Binds each banner effect of a home section into one of three layouts chosen by the item's view
 * type, and loads the bean's banner image URL into that layout's image view through ImageLoader.
 */
package app.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.HomeBean;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import app.core.ImageLoader;
import logging.Logger;

public class BannerAdapter extends BaseMultiItemQuickAdapter<HomeBean.ImgEffectTypeVoBean.ImgEffectVosBean, BaseViewHolder> {

    /**
     * Maps view type to layout: type 0 uses item3, type 1 uses item2 and type 2 uses item4. Each
     * case in convert must target an image view id that exists in the matching layout.
     */
    public BannerAdapter(List<HomeBean.ImgEffectTypeVoBean.ImgEffectVosBean> data) {
        super(data);
        addItemType(0, R.layout.item3);
        addItemType(1, R.layout.item2);
        addItemType(2, R.layout.item4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeBean.ImgEffectTypeVoBean.ImgEffectVosBean bean) {
        // All three image ids are registered as child-click targets on every bind, whatever the
        // layout, so child click listeners on this adapter can fire from any of them.
        addChildClickViewIds(R.id.iv_two);
        addChildClickViewIds(R.id.iv_one);
        addChildClickViewIds(R.id.iv_left);

        // A view type other than 0, 1 or 2 matches no case, and the image is left unloaded.
        switch (holder.getItemViewType()) {
            case 0:
                Logger.debug("xxx----"+bean.getBannerImg());
                ImageLoader.loadUrl(getContext(), bean.getBannerImg(), holder.getView(R.id.iv_two));
                break;
            case 1:
                ImageLoader.loadUrl(getContext(), bean.getBannerImg(), holder.getView(R.id.iv_one));
                break;
            case 2:
                Logger.debug("xxx----"+bean.getBannerImg());
                ImageLoader.loadUrl(getContext(), bean.getBannerImg(), holder.getView(R.id.iv_left));
                break;
        }
    }
}
