/*
 * Loads a full-screen video ad through the ad SDK and puts it on the given activity once the SDK
 * reports the video cached. The manager holds no state, so the single shared instance can serve
 * any screen.
 */
package ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import logging.Logger;

/**
 * Shows a Pangle full-screen video ad over a screen.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // orientation as TTAdConstant: 1 = vertical, 2 = horizontal. The ad shows once it is cached.
    public void showAd(Activity activity, String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setOrientation(orientation).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; nothing is shown and the caller is not told.
                Logger.log("AdManager--onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            // Only this cached callback, which carries the ad, shows it; the load callback and the
            // no-argument cached callback are left empty.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
