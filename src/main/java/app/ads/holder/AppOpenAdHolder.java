/*
 * Wraps a loaded AppOpenAd with its place and unit ids, and reads its scene id through
 * AdInfoHelper as it is built.
 */
package app.ads.holder;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.config.AdTimeouts;
import app.ads.helper.info.AdInfoHelper;

public class AppOpenAdHolder extends AdHolder {
    public AppOpenAd appOpenAd;

    public AppOpenAdHolder(AppOpenAd appOpenAd, String placeId, String adUnitId) {
        super(placeId, adUnitId);
        this.appOpenAd = appOpenAd;
        setSceneId(AdInfoHelper.INSTANCE.read(appOpenAd));
    }

    public AppOpenAd getAppOpenAd() {
        return appOpenAd;
    }

    @Override
    public  boolean isExpired() {
        // A shown ad is expired outright. Otherwise the limit is 7,200,000 ms: an ad 121 minutes
        // old has an age of 7,260,000 and expires.
        return isShown() ? true : System.currentTimeMillis() - loadTime > AdTimeouts.cacheTimeAppOpen;
    }
}
