/*
 * Each bind gives the group row's nested RecyclerView its own ImgEffectAdapter over the group's
 * effects. It also adds a click handler that reports an analytics event, writes the tapped effect
 * to SPUtils, and lets the shared ClickGuard decide whether to navigate.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.bean.MoreBean;

import java.util.List;

import app.core.AppInfoUtils;
import app.core.ClickGuard;

/**
 * One group per MoreBean: its title and a horizontal strip of its effects. An effect tap stores
 * imgEffectId and title and opens SelectPhotoActivity, as on the home list.
 */
public class MoreAdapter extends BaseQuickAdapter<MoreBean, BaseViewHolder> {
    public MoreAdapter(@Nullable List<MoreBean> data) {
        super(R.layout.more_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MoreBean bean) {
        holder.setText(R.id.tv_name, bean.getBannerTitle());
        // The nested list gets a new adapter and layout manager on every bind, so a recycled row
        // never keeps the previous group's effects or listener.
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        ImgEffectAdapter effectAdapter = new ImgEffectAdapter(bean.getImgEffectVos());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(effectAdapter);
        effectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the captured bean's list, the same list the inner adapter
                // shows, so position maps straight to the tapped effect.
                MoreBean.ImgEffectVosBean item = bean.getImgEffectVos().get(position);
                AppInfoUtils.reportEvent(getContext(), "fx_click", item.getTitle());
                // Appending "" stores the values as strings, so a null title becomes the text
                // "null". These writes come before the guard check, so a rejected quick second tap
                // still updates them.
                SPUtils.getInstance().put("imgEffectId", item.getImgEffectId() + "");
                SPUtils.getInstance().put("title", item.getTitle() + "");
                if (ClickGuard.canClick()) {
                    ActivityUtils.startActivity(SelectPhotoActivity.class);
                }
            }
        });
    }
}
