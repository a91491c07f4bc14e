package app.adapter.folder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.PhotoKeyBean;

import java.io.File;
import java.util.List;

/**
 * Photo folders as horizontal tabs, named by the last part of their path ("All" stays "All");
 * the checked one is coloured.
 */
public class TypeAdapter extends BaseQuickAdapter<PhotoKeyBean, BaseViewHolder> {
    public TypeAdapter(@Nullable List<PhotoKeyBean> data) {
        super(R.layout.type_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PhotoKeyBean bean) {
        holder.setText(R.id.tv_type, new File(bean.getPath()).getName());
        if (bean.isCheck()) {
            holder.setTextColorRes(R.id.tv_type, R.color.color_FB2C5E);
        } else {
            holder.setTextColorRes(R.id.tv_type, R.color.color_333333);
        }
    }
}
