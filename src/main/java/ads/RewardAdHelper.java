package ads;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads a Pangle reward video for a code id, keeps the loaded ad and shows it once.
 */
public class RewardAdHelper {
    private static RewardAdHelper instance;

    private final Context context;
    private TTRewardVideoAd rewardVideoAd;

    private RewardAdHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RewardAdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdHelper(context);
        }
        return instance;
    }

    public void loadRewardVideoAd(String codeId, TTAdNative.RewardVideoAdListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, listener);
    }

    public void setRewardVideoAd(TTRewardVideoAd ad) {
        rewardVideoAd = ad;
    }

    // Does nothing until an ad has been loaded; an ad is shown only once.
    public void showRewardVideoAd(Activity activity, TTRewardVideoAd.RewardAdInteractionListener listener) {
        if (rewardVideoAd == null) {
            return;
        }
        TTRewardVideoAd ad = rewardVideoAd;
        rewardVideoAd = null;
        ad.setRewardAdInteractionListener(listener);
        ad.showRewardVideoAd(activity);
    }
}
