/*
 * Shows the user's history records in a vertical list, with a manage mode for selecting and
 * deleting them. The list is requested through ProductPresenter from initView, from each onResume,
 * on pull-to-refresh and after a successful delete. Each onHistoryLoaded builds a new
 * HistoryAdapter and passes it the current manageMode, so a reload keeps the mode. Selection state
 * is read from the adapter, and the select-all icon follows it through the adapter's selection
 * listener.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.goface.app.R;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import app.adapter.HistoryAdapter;
import base.BaseActivity;
import app.core.ToastUtils;
import logging.Logger;
import view.FixPhotoView;

import presenter.ProductPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity<ProductPresenter> implements FixPhotoView, View.OnClickListener {
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;

    @BindView(R.id.ll_right)
    public LinearLayout ll_right;

    @BindView(R.id.tv_manager)
    public TextView tv_manager;

    @BindView(R.id.recycler_history)
    public RecyclerView recycler_history;


    /**
     * 0 while browsing, 1 while managing. Only ll_right taps change it, and onHistoryLoaded hands
     * it to each new adapter.
     */
    public int manageMode = 0;

    /**
     * Toggled by ll_right together with manageMode. true goes with 1 and false with 0.
     */
    public boolean isManaging = false;

    @BindView(R.id.ll_manager)
    public LinearLayout ll_manager;

    @BindView(R.id.ll_del_item)
    public LinearLayout ll_del_item;

    @BindView(R.id.iv_his_select)
    public ImageView iv_his_select;   //全选
    /**
     * Set on each ll_manager tap from whether the list is all selected. A refresh resets the icon
     * but not the flag.
     */
    public boolean allSelected;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null until the first onHistoryLoaded and replaced on every later load. Each click case that
     * uses it checks for null first.
     */
    public HistoryAdapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        ll_right.setVisibility(View.VISIBLE);
        toolbar_name.setText("历史记录");

        ll_left_back.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        ll_manager.setOnClickListener(this);
        ll_del_item.setOnClickListener(this);
        loadHistory();

        // The spinner is stopped right after the request is sent, not when onHistoryLoaded
        // arrives, so the list changes only once the response comes in.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHistory();
                iv_his_select.setImageResource(R.mipmap.no_selected);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void showServerError(String code, String message) {
        // Shows code and message joined by "--". For example, code "500" with message "fail" gives
        // the toast "500--fail".
        ToastUtils.showShortToast(this, code + "--" + message);
    }

    /**
     * Errors without a code are ignored here, and the list keeps what it last showed.
     */
    @Override
    public void showError(String message) {

    }

    /**
     * This callback and the detail, SKU and introduction callbacks below belong to other screens
     * and are left empty here.
     */
    @Override
    public void onMakeSuccess(MakeBean bean) {

    }

    @Override
    public void onDetailLoaded(DeatilBean bean) {

    }

    /**
     * Asks for page 0 with a page size of 20000, so a single response covers up to 20000 records.
     * The answer arrives in onHistoryLoaded.
     */
    public void loadHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 0);//当前页码
        params.put("pageSize", 20000);//每页显示量
        presenter.loadHistory(params);
    }

    @Override
    public void onHistoryLoaded(HistoryBean bean) {
        Logger.info("history:" + GsonUtils.toJson(bean));
        // Builds a new adapter from the records and installs it with a fresh vertical layout
        // manager, replacing the list shown before.
        historyAdapter = new HistoryAdapter(bean.getRecords());
        recycler_history.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_history.setAdapter(historyAdapter);
        // The mode is passed before the listener is set, so a reload while managing shows the
        // select controls again.
        historyAdapter.setChildSelectMode(manageMode);
        // Keeps the select-all icon in step with one-by-one selections: vip_select when every item
        // is selected, no_selected otherwise.
        historyAdapter.setSelectionListener(new HistoryAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                if (historyAdapter.isAllSelected()) {
                    iv_his_select.setImageResource(R.mipmap.vip_select);
                } else {
                    iv_his_select.setImageResource(R.mipmap.no_selected);
                }
            }
        });
    }

    @Override
    public void onSkuListLoaded(List<ImgEffectSkuVosBean> list) {

    }

    @Override
    public void onClick(View v) {
        // Only the delete case fills and sends this map.
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_del_item:
                // Before onHistoryLoaded has created historyAdapter nothing can be selected.
                if (historyAdapter == null || !historyAdapter.hasSelection()) {
                    ToastUtils.showShortToast(this, "请选中要删除的照片！");
                    return;
                }
                params.put("ids", historyAdapter.getSelectedIds());
                // The selected ids are sent through deleteRecords. A successful delete arrives in
                // onDeleteSuccess, which reloads the list.
                presenter.deleteRecords(params);
                break;
            case R.id.ll_right:
                // The first tap sets isManaging true and manageMode 1, renames the button and
                // shows ll_manager. The next tap reverses all three. If no list has loaded yet,
                // only manageMode changes, and the next onHistoryLoaded applies it.
                isManaging = !isManaging;
                if (isManaging) {
                    manageMode = 1;
                    tv_manager.setText("取消");
                    ll_manager.setVisibility(View.VISIBLE);
                } else {
                    manageMode = 0;
                    tv_manager.setText("管理");
                    ll_manager.setVisibility(View.GONE);
                }
                if (historyAdapter != null) {
                    historyAdapter.setChildSelectMode(manageMode);
                }

                break;
            case R.id.ll_manager:
                if (historyAdapter == null) {
                    break;
                }
                // Follows the list itself, which a reload or a one-by-one selection may have
                // changed.
                allSelected = !historyAdapter.isAllSelected();
                // With 3 of 5 items selected, isAllSelected is false, so allSelected becomes true
                // and selectAll runs. With all 5 selected, the tap clears them.
                if (allSelected) {
                    iv_his_select.setImageResource(R.mipmap.vip_select);
                    historyAdapter.selectAll();
                } else {
                    iv_his_select.setImageResource(R.mipmap.no_selected);
                    historyAdapter.deselectAll();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list every time the screen returns to the foreground, so records changed
        // while another screen was open show up.
        loadHistory();
    }

    @Override
    public void onDeleteSuccess(Object result) {
        ToastUtils.showShortToast(this, "删除成功！");
        // The list is fetched again rather than edited in place. Removed records disappear when
        // onHistoryLoaded replaces the adapter.
        loadHistory();
    }

    @Override
    public void onIntroductionsLoaded(List<IntroDucTionBean> introDucTionBean) {

    }
}
