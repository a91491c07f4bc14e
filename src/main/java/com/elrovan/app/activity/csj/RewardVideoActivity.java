/*
 * Activity that only inflates the activity_reward_video layout on creation and adds no behaviour
 * of its own.
 */
package com.elrovan.app.activity.csj;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.goface.app.R;

/**
 * 激励广告页面
 */
public class RewardVideoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);

    }
}
