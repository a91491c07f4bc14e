// Stand-in for Pangle's CSJSplashAd: shows an empty view in the container, then reports shown and closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {

    /** Close type of a splash whose countdown ran out. */
    private static final int COUNT_DOWN_OVER = 2;
    /** Interaction type of an ad that opens a landing page. */
    private static final int LANDING_PAGE = 3;

    private final Context context;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(new View(context));
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
                listener.onSplashAdClose(this, COUNT_DOWN_OVER);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
