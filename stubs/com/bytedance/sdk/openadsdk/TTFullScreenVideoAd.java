// Stand-in for Pangle's TTFullScreenVideoAd: a blank video that ends as soon as it is shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    TTFullScreenVideoAd() {
    }

    public void showFullScreenVideoAd(Activity activity) {
    }
}
