/*
 * Wraps a loaded InterstitialAd with its place and unit ids, and reads its scene id through
 * AdInfoHelper as it is built.
 */
package app.ads.holder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.config.AdTimeouts;
import app.ads.helper.info.AdInfoHelper;

public class InterstitialAdHolder extends AdHolder{

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public InterstitialAd interstitialAd;

    public InterstitialAdHolder(InterstitialAd interstitialAd, String placeId, String adUnitId) {
        super(placeId,adUnitId);
        this.interstitialAd = interstitialAd;
        setSceneId(AdInfoHelper.INSTANCE.read(interstitialAd));
    }
    @Override
    public  boolean isExpired() {
        // A shown ad is expired outright. Otherwise an ad built 61 minutes ago is 3,660,000 ms
        // old, which exceeds 3,600,000, so removeExpiredAds drops it.
        return isShown() ? true : System.currentTimeMillis() - loadTime > AdTimeouts.cacheTimeInterstitial;
    }
}
