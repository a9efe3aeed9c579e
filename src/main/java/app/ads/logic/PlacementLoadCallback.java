/*
 * Receives the SDK load result for one request of a placement and reports it as a funnel event,
 * timed from the request's start. It then routes the result through state it shares with
 * BaseAdLogic: pollTransListener, fetchList, cacheList and lastLoadTime. The start time is fixed
 * at construction, so each instance times a single request.
 */
package app.ads.logic;

import android.content.Context;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.event.EventReporter;
import app.ads.log.AdLog;

/**
 * BaseAdLogic uses this for every format. Each result goes to one waiting listener that is still
 * fresh, or to the cache when none is waiting.
 */
public class PlacementLoadCallback implements AdLoadListener {
    public final BaseAdLogic baseAdLogic;
    public final Context applicationContext;
    public final long startRequestTime;

    public PlacementLoadCallback(BaseAdLogic baseAdLogic,  Context applicationContext, long startRequestTime) {
        this.baseAdLogic = baseAdLogic;
        this.applicationContext = applicationContext;
        this.startRequestTime = startRequestTime;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Duration is measured from startRequestTime: a request started 1,200 ms earlier reports
        // 1200.
        new EventReporter().report(applicationContext, (byte) 2, baseAdLogic.placeId, ad.getSceneId(), "", System.currentTimeMillis() - startRequestTime);
        // The waiting listener is looked up before the ad is stored, and its presence decides
        // whether the ad lands in fetchList or cacheList.
        AdLoadListener adLoadListener = baseAdLogic.pollTransListener();
        if (adLoadListener != null) {
            adLoadListener.onAdLoaded(ad);
            // An ad handed to a waiting listener goes to fetchList, not cacheList, so the cache
            // cannot serve it a second time.
            baseAdLogic.fetchList.add(ad);
            AdLog.d("mPlaceId:" + baseAdLogic.placeId + "   mFetchList.add(ad) ad:" + ad.id());
        } else {
            AdLog.d("mPlaceId:" + baseAdLogic.placeId + "   mAdCacheList.add(ad) ad:" + ad.id());
            baseAdLogic.cacheList.add(ad);
            // Resetting lastLoadTime lifts the 10 s throttle, so the next preload can request at
            // once.
            baseAdLogic.lastLoadTime = 0;
        }
        // This is logged after either branch, and the listener printed is null when the ad went to
        // the cache.
        AdLog.d("mPlaceId：" + baseAdLogic.placeId + "  聚合onAdLoad   transListener:" + adLoadListener);
    }

    @Override
    public void onError(int errorCode, String errorReason) {
        // The scene slot carries the code and reason joined by an underscore, so code 3 with "No
        // fill" gives "3_No fill"; type 5 is ad_load_error.
        new EventReporter().report(applicationContext, (byte) 5, baseAdLogic.placeId, errorCode + "_" + errorReason, "", System.currentTimeMillis() - startRequestTime);
        AdLoadListener adLoadListener = baseAdLogic.pollTransListener();
        if (adLoadListener != null) {
            adLoadListener.onError(errorCode, errorReason);
        } else {
            // Only failures that no listener claims reset the throttle.
            baseAdLogic.lastLoadTime = 0;
        }
        AdLog.d("mPlaceId：" + baseAdLogic.placeId + "  聚合onError  code:" + errorCode + "   msg:" + errorReason);
    }
}
