/*
 * Shows a grid of photos loaded from file paths, each with a selection badge. Position 0 can hold
 * a fixed "All" entry that shows the bean's drawable instead of a file. Tapping an item's
 * selection area passes the view, the bean and the current position to the OnMediaClickListener,
 * which is left to change the selection.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.MediaBean;

import java.io.File;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.ImageLoader;
import logging.Logger;

public class MediaAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder>{
    public MediaAdapter(@Nullable List<MediaBean> data) {
        super(R.layout.all_phioto_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MediaBean bean) {
        addChildClickViewIds(R.id.ll_select);
        ImageView ivImg=holder.getView(R.id.iv_all_img);
        ImageView ivSelect=holder.getView(R.id.iv_select);
        LinearLayout llSelect=holder.getView(R.id.ll_select);
        if (bean.isSelect){
            Logger.debug("xxxxx------"+bean.getPath());
            ivSelect.setImageResource(R.mipmap.selected);
        }else {
            Logger.debug("xxxxx1------"+bean.getPath());
            ivSelect.setImageResource(R.mipmap.no_selected);
        }
        // The "All" entry is recognized only when its path equals "All" and it sits at position 0.
        // An "All" path anywhere else is loaded as a file like the others.
        if (bean.getPath().equals("All") && holder.getLayoutPosition()==0){
            llSelect.setVisibility(View.GONE);
            ivImg.setImageResource(bean.img);
        }else {
            llSelect.setVisibility(View.VISIBLE);
            ImageLoader.loadUri(getContext(), Uri.fromFile(new File(bean.getPath())),ivImg);
        }

        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time rather than at bind time, so it
                // matches the item's place after inserts or moves.
                listener.onMediaClick(v,bean,holder.getLayoutPosition());
            }
        });
    }

    public OnMediaClickListener listener;

    public interface OnMediaClickListener{
        void onMediaClick(View view,MediaBean mediaBean,int position);
    }

    public void setListener(OnMediaClickListener listener) {
        this.listener = listener;
    }
}
