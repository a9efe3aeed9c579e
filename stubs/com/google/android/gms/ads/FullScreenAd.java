// Stand-in for what AdMob's full-screen ads (InterstitialAd, AppOpenAd) share; play-services-ads is not served.
// A blank ad: show reports shown and impression, then dismissed, on the main looper; a second show fails as reused.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <T extends FullScreenAd> void load(T ad, AdLoadCallback<T> callback) {
        MobileAds.post(() -> callback.onAdLoaded(ad), MobileAds.loadMillis);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void show(Activity activity) {
        FullScreenContentCallback c = callback != null ? callback : new FullScreenContentCallback() { };
        int error = shown ? 1 : MobileAds.showErrorCode;
        shown = true;
        if (error != 0) {
            MobileAds.post(() -> c.onAdFailedToShowFullScreenContent(new AdError(error, "ad not shown")), 0);
            return;
        }
        MobileAds.post(() -> {
            c.onAdShowedFullScreenContent();
            c.onAdImpression();
        }, 0);
        // Dismissal follows at once with no user action, unlike AdMob, where it waits for the user
        // to close the ad.
        MobileAds.post(c::onAdDismissedFullScreenContent, 0);
    }
}
