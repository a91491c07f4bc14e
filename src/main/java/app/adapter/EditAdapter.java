/*
 * Shows each edit option as a local image resource and a name in the edit_item layout, and marks
 * the selected option with a different background.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.EditBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.ImageLoader;

public class EditAdapter extends BaseQuickAdapter<EditBean, BaseViewHolder> {
    public EditAdapter(@Nullable List<EditBean> data) {
        super(R.layout.edit_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EditBean bean) {
        ImageLoader.loadResource(getContext(),bean.getImage(),holder.getView(R.id.iv_type));
        holder.setText(R.id.tv_type_name,bean.getName());
        // Both branches set the background, so a recycled row that was highlighted before loses
        // the highlight when it is rebound to an unselected bean.
        if (bean.isSelect){
            holder.getView(R.id.ll_edit).setBackgroundResource(R.drawable.vip_selected_bg);
        }else {
            holder.getView(R.id.ll_edit).setBackgroundResource(R.drawable.edit_bg);
        }

    }
}
