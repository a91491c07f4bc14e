/*
 * Renders one record's effect items as thumbnails loaded from their new-effect image URL. Each
 * item has a status label and, when select mode is non-zero, a selection toggle. Tapping the
 * toggle changes nothing here; it hands the bean to the OnItemSelectListener, which the parent
 * adapter uses to flip the bean and redraw.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.HistoryBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.ImageLoader;

public class HistoryChildAdapter extends BaseQuickAdapter<HistoryBean.RecordsBean.UserEffectLogVoBean, BaseViewHolder> {

    public HistoryChildAdapter(@Nullable List<HistoryBean.RecordsBean.UserEffectLogVoBean> data,int mode) {
        super(R.layout.history_child_item, data);
        setSelectMode(mode);
    }

    public int selectMode = 0;
    @Override
    public void convert(@NonNull BaseViewHolder holder, HistoryBean.RecordsBean.UserEffectLogVoBean bean) {
        addChildClickViewIds(R.id.ll_child_select);
        ImageView iv=holder.getView(R.id.iv_child_img);
        TextView tvState=holder.getView(R.id.tv_state);
        LinearLayout ll=holder.getView(R.id.ll_child_select);
        ImageLoader.loadUrl(getContext(),bean.getEffectImgNew(),iv);

        // Mode 0 hides the selection control. Any other value shows it, with a selected or
        // unselected icon taken from the bean's flag.
        if (selectMode == 0) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            if (bean.isSelect()){
                holder.setImageResource(R.id.iv_select,R.mipmap.vip_select);
            }else {
                holder.setImageResource(R.id.iv_select,R.mipmap.no_selected);
            }
        }

        // Status 0 hides the label, 1 shows the in-progress text and 2 shows the failure text. Any
        // other value leaves the label as the recycled view last had it.
        if (bean.getStatusType()==0){
            tvState.setVisibility(View.GONE);
        }else if (bean.getStatusType()==1){
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("制作中");
        }else if (bean.getStatusType()==2){
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("制作失败");
        }

        // A new listener is attached on each bind so that it captures this row's bean. With no
        // select listener set, the tap does nothing.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener!=null){
                    selectListener.onItemSelect(bean);
                }
            }
        });

    }
    public interface OnItemSelectListener {
        void onItemSelect(HistoryBean.RecordsBean.UserEffectLogVoBean item);
    }
    public OnItemSelectListener selectListener;
    public void setSelectMode(int mode) {
        this.selectMode = mode;
        notifyDataSetChanged();
    }

    // 设置选择监听器
    public void setSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }


}
