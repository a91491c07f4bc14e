/*
 * Binds the nine views HistoryActivity uses to their layout ids through ButterKnife, and clears
 * them in unbind. The fields match the activity's @BindView declarations one for one. unbind can
 * run once, and a second call throws.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goface.app.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind. That null is what the guard in unbind
     * checks.
     */
    public HistoryActivity activity;

    /**
     * Each lookup searches under source and throws an IllegalStateException naming the field if
     * the id is missing or holds another class. For example, a recycler_history that is not a
     * RecyclerView stops construction there, and the fields after it stay unset.
     */
    public HistoryActivity_ViewBinding(HistoryActivity activity, View source) {
        this.activity = activity;

        // 标题栏
        activity.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        // 管理按钮
        activity.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
        // 左侧返回
        activity.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        // 右侧管理按钮
        activity.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        // 历史列表
        activity.recycler_history = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recycler_history'", RecyclerView.class);
        // 管理模式容器
        activity.ll_manager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
        // 删除按钮
        activity.ll_del_item = Utils.findRequiredViewAsType(source, R.id.ll_del_item, "field 'll_del_item'", LinearLayout.class);
        // 全选按钮
        activity.iv_his_select = Utils.findRequiredViewAsType(source, R.id.iv_his_select, "field 'iv_his_select'", ImageView.class);
        // 下拉刷新布局
        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HistoryActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the views are cleared, so a repeated call fails the
        // check above instead of running again.
        activity = null;

        // 标题栏
        target.toolbar_name = null;
        // 管理按钮
        target.tv_manager = null;
        // 左侧返回
        target.ll_left_back = null;
        // 右侧管理按钮
        target.ll_right = null;
        // 历史列表
        target.recycler_history = null;
        // 管理模式容器
        target.ll_manager = null;
        // 删除按钮
        target.ll_del_item = null;
        // 全选按钮
        target.iv_his_select = null;
        // 下拉刷新
        target.swipeRefreshLayout = null;
    }
}
