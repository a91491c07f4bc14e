/*
 * Shows the activity_image_process layout and nothing more: no presenter is created, and initView
 * and initData do no work.
 */
package com.elrovan.app.activity;

import com.goface.app.R;

import base.BaseActivity;

import presenter.BasePresenter;

public class ImageProcessActivity extends BaseActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_process;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
