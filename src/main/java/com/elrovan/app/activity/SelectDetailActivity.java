/*
 * Previews one photo from a file path passed as the "photo_path" extra and lets the user confirm
 * it before going on. The next button starts dimmed and without a listener. Toggling the select
 * row enables it at full opacity or disables it again. Pressing next hands the path on according
 * to SessionData's pick target and closes the screen. No presenter is used.
 */
package com.elrovan.app.activity;

import com.blankj.utilcode.util.ActivityUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.goface.app.R;

import base.BaseActivity;

import java.io.File;

import presenter.BasePresenter;

import app.core.ImageLoader;
import app.core.SessionData;

public class SelectDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_look_img)
    public ImageView iv_look_img;
    @BindView(R.id.iv_select)
    public ImageView iv_select;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_next)
    public LinearLayout ll_next;
    @BindView(R.id.ll_right)
    public LinearLayout ll_right;
    @BindView(R.id.ll_select)
    public LinearLayout ll_select;
    public String photoPath;
    /**
     * Starts false and is flipped on each tap of ll_select, so it mirrors whether ll_next is
     * enabled.
     */
    public boolean selected;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_detail;
    }

    @Override
    public void initView() {
        // The extra must be present, because a null path makes new File throw NullPointerException
        // here.
        this.photoPath = getIntent().getStringExtra("photo_path");
        ImageLoader.loadUri(this, Uri.fromFile(new File(this.photoPath)), this.iv_look_img);
        this.toolbar_name.setVisibility(View.INVISIBLE);
        this.ll_next.setVisibility(View.VISIBLE);
        this.ll_right.setVisibility(View.GONE);
        this.ll_left_back.setOnClickListener(this);
        this.ll_next.setOnClickListener(this);
        this.ll_select.setOnClickListener(this);
        // Removes the listener set just above, so next does nothing until the select row is
        // tapped; the half opacity marks that state.
        this.ll_next.setAlpha(0.5f);
        this.ll_next.setOnClickListener(null);
    }

    @Override
    public void initData() {
    }

    @Override
    @SuppressLint({"Range"})
    public void onClick(View view) {
        int id = view.getId();
        // A back tap skips these branches and reaches the finish() at the end. Ids other than next
        // and select just return.
        if (id != R.id.ll_left_back) {
            if (id == R.id.ll_next) {
                // getPickTarget() decides where the path goes: 1 stores it as the source path, 2 as
                // the template path, and any other value opens EditActivity. The screen closes in every
                // case.
                if (SessionData.getInstance().getPickTarget() == 1) {
                    SessionData.getInstance().setSourcePath(this.photoPath);
                } else if (SessionData.getInstance().getPickTarget() == 2) {
                    SessionData.getInstance().setTemplatePath(this.photoPath);
                } else {
                    Intent intent = new Intent(this, EditActivity.class);
                    intent.putExtra("photo_path", this.photoPath);
                    ActivityUtils.startActivity(intent);
                }
                finish();
                return;
            } else if (id == R.id.ll_select) {
                // Selecting shows the vip_select icon and enables next. Deselecting restores the
                // norm_sure icon, dims next and removes its listener again.
                this.selected = !this.selected;
                if (this.selected) {
                    this.ll_next.setAlpha(1.0f);
                    this.ll_next.setOnClickListener(this);
                    this.iv_select.setImageResource(R.mipmap.vip_select);
                    return;
                }
                this.iv_select.setImageResource(R.mipmap.norm_sure);
                this.ll_next.setAlpha(0.5f);
                this.ll_next.setOnClickListener(null);
                return;
            } else {
                return;
            }
        }
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, and nothing on this screen calls one.
        return null;
    }
}
