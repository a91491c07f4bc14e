/*
 * Renders description entries where each row is either a heading or a body line, chosen per bean
 * by its isTitle value.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.fixImage.ImgEffectDescVosBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FixDescAdapter extends BaseQuickAdapter<ImgEffectDescVosBean, BaseViewHolder> {
    public FixDescAdapter(@Nullable List<ImgEffectDescVosBean> data) {
        super(R.layout.fix_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ImgEffectDescVosBean bean) {
        TextView tvName=holder.getView(R.id.tv_name);
        TextView tvTitle=holder.getView(R.id.tv_title);
        LinearLayout llConten=holder.getView(R.id.ll_conten);
        // Only an isTitle of 1 gives a heading; any other value shows the content block. Each
        // branch sets both visibilities, so a recycled row never keeps the other mode's view
        // showing.
        if (bean.getIsTitle()==1){
            tvTitle.setVisibility(View.VISIBLE);
            llConten.setVisibility(View.GONE);
            tvTitle.setText(bean.getDescDetails());

        }else {
            tvTitle.setVisibility(View.GONE);
            llConten.setVisibility(View.VISIBLE);
            tvName.setText(bean.getDescDetails());
        }

    }
}
