/*
 * Lists history records, one row per record, each with a formatted date and a nested three-column
 * grid of its effect items built by HistoryChildAdapter. Selection state lives on the child beans
 * themselves, so the bulk helpers walk every record's child list through the shared records
 * reference and then redraw the whole outer list. A toggle tap flips a bean, redraws and notifies
 * the selection listener. A plain tap stores the item's image data and id in SPUtils and then
 * opens LookHistoryPhotoActivity. setChildSelectMode stores the mode, and it reaches the grids
 * when rows are rebound.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.activity.LookHistoryPhotoActivity;
import com.elrovan.app.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.AppInfoUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.Logger;

public class HistoryAdapter extends BaseQuickAdapter<HistoryBean.RecordsBean, BaseViewHolder> {
    public HistoryAdapter(@Nullable List<HistoryBean.RecordsBean> data) {
        super(R.layout.history_item, data);
        // Keeps the very list given to the base adapter, so the selection helpers read the beans
        // that are on screen. The helpers loop over it and so expect it to be non-null.
        records=data;
    }
    public List<HistoryBean.RecordsBean> records;
    /**
     * childItems and childAdapter are overwritten on every bind, so they hold the list and adapter
     * of whichever row was bound last.
     */
    public List<HistoryBean.RecordsBean.UserEffectLogVoBean> childItems;
    public HistoryChildAdapter childAdapter;
    /**
     * Child select mode. 0 hides the selection control and any other value shows it. It is copied
     * into each child adapter when its row is bound.
     */
    public int childSelectMode = 0;
    @Override
    public void convert(@NonNull BaseViewHolder holder, HistoryBean.RecordsBean bean) {
        holder.setText(R.id.tv_pic_time, AppInfoUtils.formatDate(bean.getCrDate()));
        // 内部 RecyclerView
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        // A new child adapter is built on each bind with the current childSelectMode, which is how
        // a mode change reaches the grids after notifyDataSetChanged.
        childItems = bean.getUserEffectLogVo();
        childAdapter = new HistoryChildAdapter(childItems,childSelectMode);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(childAdapter);
        // Setting the pool limit for view type 1 to 0 stops the nested grid from keeping recycled
        // views of that type.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1,0);

        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }
        });


        // Flips the tapped bean's flag in place, redraws the outer list so every nested grid is
        // rebuilt with the new state, and only then informs the listener.
        childAdapter.setSelectListener(new HistoryChildAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(HistoryBean.RecordsBean.UserEffectLogVoBean item) {
                // 修改子项选中状态
                if (item.isSelect()){
                    item.setSelect(false);
                }else{
                    item.setSelect(true);
                }
                notifyDataSetChanged();
                if (selectionListener != null) {
                    Logger.debug("convert--"+selectionListener);
                    selectionListener.onSelectionChanged();
                }
            }
        });

        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View itemView, int position) {
                // Hands the tapped item to LookHistoryPhotoActivity through the SPUtils keys
                // effectImgNew, effectImgOld and effectImgId, so all three are written before the
                // activity starts.
                SPUtils.getInstance().put("effectImgNew",bean.getUserEffectLogVo().get(position).getEffectImgNew());
                SPUtils.getInstance().put("effectImgOld",bean.getUserEffectLogVo().get(position).getEffectImgOld());
                SPUtils.getInstance().put("effectImgId",bean.getUserEffectLogVo().get(position).getId());
                ActivityUtils.startActivity(LookHistoryPhotoActivity.class);
            }
        });
    }

    /**
     * Returns true if any child in any record is selected. The break leaves only the current
     * record's loop; later records are still scanned, which cannot change a true result.
     */
    public boolean hasSelection() {
        boolean selected=false;
        for (int i = 0; i < records.size(); i++) {
            List<HistoryBean.RecordsBean.UserEffectLogVoBean> userEffectLogVo =
                    records.get(i).getUserEffectLogVo();
            for (int j = 0; j < userEffectLogVo.size(); j++) {
                if (userEffectLogVo.get(j).isSelect()){
                    selected= true;
                    break;
                }
            }
        }
        return selected;
    }

    /**
     * Compares the number of selected children with the number of all children across records. For
     * example, 3 selected out of 5 gives false. With no children at all, both counts are 0 and the
     * result is true.
     */
    public boolean isAllSelected() {
        List<Integer> selectedIds=new ArrayList<>();
        List<Integer> allIds=new ArrayList<>();
        boolean selected=false;
        for (int i = 0; i < records.size(); i++) {
            List<HistoryBean.RecordsBean.UserEffectLogVoBean> userEffectLogVo =
                    records.get(i).getUserEffectLogVo();
            for (int j = 0; j < userEffectLogVo.size(); j++) {
                if (userEffectLogVo.get(j).isSelect()){
                    selectedIds.add(userEffectLogVo.get(j).getId());
                }
                allIds.add(userEffectLogVo.get(j).getId());
            }
        }

        if (selectedIds.size()==allIds.size()){
            selected= true;
        }
        return selected;

    }

    /**
     * Marks every child in every record as selected and redraws. The selection listener is not
     * called, so a caller relying on it must refresh its own state.
     */
    public void selectAll() {
        for (int i = 0; i < records.size(); i++) {
            List<HistoryBean.RecordsBean.UserEffectLogVoBean> userEffectLogVo =
                    records.get(i).getUserEffectLogVo();
            for (int j = 0; j < userEffectLogVo.size(); j++) {
                userEffectLogVo.get(j).setSelect(true);
            }
        }
        notifyDataSetChanged(); // 全选
    }

    public void deselectAll() {
        // 遍历所有记录，取消选中
        for (int i = 0; i < records.size(); i++) {
            List<HistoryBean.RecordsBean.UserEffectLogVoBean> userEffectLogVo =
                    records.get(i).getUserEffectLogVo();
            for (int j = 0; j < userEffectLogVo.size(); j++) {
                userEffectLogVo.get(j).setSelect(false);
            }
        }
        // 通知适配器数据已改变
        notifyDataSetChanged();
    }


    /**
     * Set by the host through setSelectionListener. The select handler checks it for null, so it
     * may stay unset.
     */
    public OnSelectionChangedListener selectionListener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Stores the mode and redraws all rows, so convert builds fresh child adapters that carry it.
     */
    public void setChildSelectMode(int mode) {
        this.childSelectMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected children with a trailing comma and splits on commas. Split drops
     * the trailing empty piece, so ids 4 and 9 give "4,9," and then the array {"4", "9"}.
     */
    public String[] getSelectedIds() {
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            List<HistoryBean.RecordsBean.UserEffectLogVoBean> userEffectLogVo =
                    records.get(i).getUserEffectLogVo();
            for (int j = 0; j < userEffectLogVo.size(); j++) {
                if (userEffectLogVo.get(j).isSelect()){
                    sb.append(userEffectLogVo.get(j).getId());
                    sb.append(",");
                }
            }
        }
        return sb.toString().split(",");
    }
}
