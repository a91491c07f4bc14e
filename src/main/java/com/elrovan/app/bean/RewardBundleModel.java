package com.elrovan.app.bean;

import android.os.Bundle;

/**
 * Reads the reward details from the ad SDK's reward-arrived extra Bundle (the SDK's
 * TTRewardVideoAd.REWARD_EXTRA_KEY_* keys).
 */
public class RewardBundleModel {
    public static final String REWARD_EXTRA_KEY_REWARD_NAME = "reward_extra_key_reward_name";
    private final String rewardName;

    public RewardBundleModel(Bundle extraInfo) {
        this.rewardName = extraInfo.getString(REWARD_EXTRA_KEY_REWARD_NAME);
    }

    public String getRewardName() {
        return rewardName;
    }
}
