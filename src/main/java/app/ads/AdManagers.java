/*
 * Static entry point for the ad managers. Each getter writes a debug log line and returns the
 * singleton from that manager's own get(). The shorter aliases go through those getters, so they
 * log too.
 */
package app.ads;

import app.ads.manager.AppOpenAdManager;
import app.ads.manager.InterstitialAdManager;
import app.ads.manager.NativeAdManager;
import app.ads.log.AdLog;

public class AdManagers {
    public static InterstitialAdManager getInterstitialAdManager() {
        AdLog.d("getInterstitialAdManager");
        return InterstitialAdManager.get();
    }

    public static NativeAdManager getNativeAdManager() {
        AdLog.d("getNativeAdManager");

        return NativeAdManager.get();
    }

    public static AppOpenAdManager getAppOpenAdManager() {
        AdLog.d("getAppOpenAdManger");
        return AppOpenAdManager.get();
    }

    public static InterstitialAdManager interstitialManager() {
        return getInterstitialAdManager();
    }

    public static NativeAdManager nativeManager() {
        return getNativeAdManager();
    }
}
