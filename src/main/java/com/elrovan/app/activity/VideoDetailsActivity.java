/*
 * Plays one video, given by the "VideoUrl" intent extra, in a VideoView with standard media
 * controls, and closes when the back area is tapped. initData sets a fixed title, attaches the
 * controller, sets the path, starts playback and requests focus, and onDestroy stops playback.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import base.BaseActivity;

import butterknife.BindView;

import com.goface.app.R;

import presenter.BasePresenter;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.v_video)
    public VideoView v_video;                          //视频播放
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;                  //返回
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;                      //标题栏


    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // getStringExtra yields null when the extra is absent, and that value is passed straight
        // to setVideoPath.
        String videoUrl = getIntent().getStringExtra("VideoUrl");
        toolbar_name.setText("照片修复");
        ll_left_back.setOnClickListener(this);

        MediaController mediaController = new MediaController(this);
        v_video.setMediaController(mediaController);
        v_video.setVideoPath(videoUrl);
        v_video.start();
        v_video.requestFocus();

    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_left_back){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the field nulled, so the activity no longer holds the VideoView
        // reference after destroy.
        if (v_video != null) {
            v_video.stopPlayback();
            v_video = null;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
