// Stand-in for Pangle's TTAdSdk (the Pangle SDK is not served): init reports success on the main looper, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        // Always posts success and never fail, unlike Pangle's init, which can fail.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager(config != null && config.debug);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
