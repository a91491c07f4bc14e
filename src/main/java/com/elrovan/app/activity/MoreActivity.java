/*
 * A screen that asks its presenter for a list of items and shows them in a vertical RecyclerView.
 * initData sends MorePresenter.loadMore a parameter map, and the result comes back through
 * showBeans. showBeans stores the list and builds the adapter. The back button closes the
 * activity.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.goface.app.R;
import com.elrovan.app.bean.MoreBean;

import base.BaseActivity;

import app.adapter.MoreAdapter;

import presenter.MorePresenter;

import view.MoreView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseActivity<MorePresenter> implements MoreView, View.OnClickListener {


    /**
     * Fields marked with BindView are filled by MoreActivity_ViewBinding using these layout ids.
     */
    @BindView(R.id.ll_left_back)
    public LinearLayout back;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    /**
     * Set only by showBeans, so it stays null until the presenter answers.
     */
    public List<MoreBean> beans;
    public MoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // The request's "position" parameter is fixed at 1.
        params.put("position", 1);
        presenter.loadMore(params);
    }

    @Override
    public void initView() {
        // This activity is the listener, so clicks on back go through the switch in onClick.
        back.setOnClickListener(this);
    }

    @Override
    public MorePresenter createPresenter() {
        return new MorePresenter();
    }

    @Override
    public void showBeans(List<MoreBean> beans) {
        this.beans = beans;
        // Each call creates a new adapter and layout manager, so a repeated showBeans rebuilds the
        // whole list instead of updating it.
        initRecyclerView();
    }

    public void initRecyclerView(){
        adapter=new MoreAdapter(beans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showServerError(String code, String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the back layout id is handled. Any other id falls through with no action.
            case R.id.ll_left_back:
                finish();
                break;
        }
    }
}
