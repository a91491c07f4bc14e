/*
 * Shows usage guides in a two-column grid and opens a video screen for the one tapped. initData
 * asks ProductPresenter for the list. onIntroductionsLoaded stores the result in introductions and
 * calls setupAdapter, which installs the grid and its click handler. A tap starts
 * VideoDetailsActivity with that item's introduction URL under the extra "VideoUrl". Only the back
 * button and this callback do work; the other FixPhotoView callbacks are empty.
 */
package com.elrovan.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.goface.app.R;
import com.elrovan.app.bean.DeatilBean;
import com.elrovan.app.bean.HistoryBean;
import com.elrovan.app.bean.IntroDucTionBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import adapter.IntroAdapter;
import base.BaseActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import logging.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import view.FixPhotoView;

import presenter.ProductPresenter;

import java.util.List;

public class IntroDucTionActivity extends BaseActivity<ProductPresenter> implements FixPhotoView, View.OnClickListener {
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    public IntroAdapter introAdapter;
    /**
     * The last list received. setupAdapter reads it, so it must be assigned before that call.
     */
    public List<IntroDucTionBean> introductions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ntroduction;
    }

    @Override
    public void initData() {
        // Sends the request. The result arrives in onIntroductionsLoaded.
        presenter.loadIntroductions();
    }

    @Override
    public void initView() {
        toolbar_name.setText("使用攻略大全");
        ll_left_back.setOnClickListener(this);
    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    /**
     * Errors are dropped without a message, so a failed first load leaves the grid with no
     * adapter.
     */
    @Override
    public void showServerError(String code, String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onMakeSuccess(MakeBean bean) {

    }

    @Override
    public void onDetailLoaded(DeatilBean bean) {

    }

    @Override
    public void onSkuListLoaded(List<ImgEffectSkuVosBean> list) {

    }

    @Override
    public void onHistoryLoaded(HistoryBean bean) {

    }

    @Override
    public void onIntroductionsLoaded(List<IntroDucTionBean> introDucTionBean) {
        Logger.info("success--" + GsonUtils.toJson(introDucTionBean));
        // Stores the list before setupAdapter builds the adapter from it.
        introductions = introDucTionBean;
        setupAdapter();
    }

    @Override
    public void onDeleteSuccess(Object result) {

    }

    public void setupAdapter() {
        // Each call builds a new adapter and grid layout manager, replacing any grid shown before.
        introAdapter = new IntroAdapter(introductions);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(introAdapter);
        introAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the item from the adapter's own data at the tapped position. Position 3 is
                // the fourth guide: the second row, right column, in the two-column grid.
                IntroDucTionBean introDucTionBean = (IntroDucTionBean) adapter.getData().get(position);
                Intent intent = new Intent(IntroDucTionActivity.this, VideoDetailsActivity.class);
                intent.putExtra("VideoUrl", introDucTionBean.getIntroductionUrl());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
        }
    }
}
