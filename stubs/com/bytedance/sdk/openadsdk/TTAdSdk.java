// Stand-in for the Pangle ad SDK entry point: init succeeds and ads load blank; a test may make init or loads fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** Set by tests: every load then reports an error through its listener. */
    public static boolean failLoads = false;

    /** Set by tests: init then reports an error through its callback. */
    public static boolean failInit = false;

    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        post(() -> {
            if (failInit) {
                callback.fail(4000, "init failed");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
