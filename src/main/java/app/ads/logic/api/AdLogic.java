/*
 * PlacementManager passes both methods the application context rather than the caller's context,
 * and the listener given to fetchAd may be null.
 */
package app.ads.logic.api;

import android.content.Context;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;

/**
 * One placement's cache: preload fills it, fetchAd serves a cached ad or null and a later load.
 */
public interface AdLogic {
    void preloadAd(Context applicationContext);

    Ad fetchAd(Context applicationContext, AdLoadListener adLoadListener);
}
