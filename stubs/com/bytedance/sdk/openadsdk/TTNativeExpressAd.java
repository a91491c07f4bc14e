// Stand-in for Pangle's TTNativeExpressAd: render() reports an empty view of the slot's size as rendered and shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    /** Interaction type of an ad that opens a landing page. */
    private static final int LANDING_PAGE = 3;

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (listener != null) {
                View view = new View(context);
                listener.onRenderSuccess(view, slot.width, slot.height);
                listener.onAdShow(view, LANDING_PAGE);
            }
        });
    }

    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void destroy() {
        listener = null;
    }
}
