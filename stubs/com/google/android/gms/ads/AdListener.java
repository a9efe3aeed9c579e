// Stand-in for AdMob's AdListener (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * Lacks onAdLoaded, onAdOpened and onAdClosed, unlike AdMob's AdListener.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }
}
