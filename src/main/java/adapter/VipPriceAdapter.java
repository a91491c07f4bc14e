/*
 * Binds one price card per VipPriceVosBean. The price gets a yuan sign, the original price is
 * drawn crossed out, and the frame follows the bean's select flag.
 */
package adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.goface.app.R;
import com.elrovan.app.bean.VipBean;

import java.util.List;

/**
 * VIP price cards: tag, period, price and struck-through original price. The selected card is
 * framed.
 */
public class VipPriceAdapter extends BaseQuickAdapter<VipBean.VipPriceVosBean, BaseViewHolder> {
    public VipPriceAdapter(@Nullable List<VipBean.VipPriceVosBean> data) {
        super(R.layout.vip_price_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipBean.VipPriceVosBean bean) {
        holder.setText(R.id.tv_tag, bean.getTags());
        holder.setText(R.id.tv_time, bean.getTimeString());
        // The price is shown as stored with only a prefix, so a price of 9.9 reads "¥9.9".
        holder.setText(R.id.tv_price, "¥" + bean.getPrice());
        TextView tvOriginal = holder.getView(R.id.tv_original);
        tvOriginal.setText(bean.getOriginalPriceString());
        // setFlags replaces the whole flag set, so anti-aliasing is listed again beside
        // strike-through; otherwise the text would render without it.
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (bean.isSelect()) {
            holder.setBackgroundResource(R.id.ll_price, R.drawable.vip_selected_bg);
        } else {
            holder.setBackgroundResource(R.id.ll_price, R.drawable.edit_bg);
        }
    }
}
