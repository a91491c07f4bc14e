/*
 * Builds the home screen sections. Each row shows a section title, with a background picked by the
 * section type, and a nested two-column grid of that section's effect banners through
 * BannerAdapter. The section type also decides how many of the two columns each banner spans.
 * Tapping a banner reports a click event and stores the effect's id and title in SPUtils. It then
 * opens SelectPhotoActivity if ClickGuard allows the click.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.bean.HomeBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.AppInfoUtils;
import app.core.ClickGuard;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public HomeAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.item1, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeBean bean) {
        addChildClickViewIds(R.id.ll_more);
        TextView tvName=holder.getView(R.id.tv_name);
        View titleV=holder.getView(R.id.title_v);
        tvName.setText(bean.getImgEffectTypeVo().getBannerTitle());
        RecyclerView recyclerView=holder.getView(R.id.recycler);
        // Types 0 and 1 have their own backgrounds; every other value falls through to text_bg3.
        if (bean.getIsType()==0){
            titleV.setBackgroundResource(R.drawable.text_bg1);
        }else if (bean.getIsType()==1){
            titleV.setBackgroundResource(R.drawable.text_bg2);
        }else {
            titleV.setBackgroundResource(R.drawable.text_bg3);
        }

        BannerAdapter bannerAdapter=new BannerAdapter(bean.getImgEffectTypeVo().getImgEffectVos());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2,RecyclerView.VERTICAL,false));
        // The span comes from the section type, not from the banner's own view type. For type 0
        // each banner takes both columns, giving one per row. For types 1 and 2 each banner takes
        // one column, giving two per row.
        bannerAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                switch (bean.getIsType()){
                    case 0:
                        return 2;
                    case 1:
                    case 2:
                        return 1;
                    default:
                        break;
                }
                return 0;
            }
        });
        recyclerView.setAdapter(bannerAdapter);

        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AppInfoUtils.reportEvent(getContext(),"fx_click",bean.getImgEffectTypeVo().getImgEffectVos().get(position).getTitle());
                // The id and title are saved as strings before the click guard check, so they are
                // written even when a fast repeated tap is kept from opening the activity.
                SPUtils.getInstance().put("imgEffectId",bean.getImgEffectTypeVo().getImgEffectVos().get(position).getImgEffectId()+"");
                SPUtils.getInstance().put("title",bean.getImgEffectTypeVo().getImgEffectVos().get(position).getTitle()+"");
                //快速点击拦截
                if (ClickGuard.canClick()){
                    ActivityUtils.startActivity(SelectPhotoActivity.class);
                }
            }
        });

    }

}
