/*
 * Per-placement cache and load throttle shared by the native, interstitial and app-open logics.
 * fetchAd hands out the oldest cached ad and parks it in fetchList. Shown or timed-out ads are
 * pruned before each cache read, and unshown fetched ads go back to the cache once three or more
 * pile up. Loads without a listener run at most once per 10 s, while listener loads always go out.
 */
package app.ads.logic;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.event.EventReporter;
import app.ads.log.AdLog;
import app.ads.logic.api.AdLogic;

public abstract class BaseAdLogic implements AdLogic {
    public String placeId;

    public List<Ad> cacheList = new ArrayList<>();
    /**
     * Ads handed out by fetchAd; loadAd later prunes them and moves the survivors back to
     * cacheList.
     */
    public List<Ad> fetchList = new ArrayList<>();
    /**
     * Time of the last listener-free load that passed the throttle. It starts at 0, so the first
     * such load always passes.
     */
    public long lastLoadTime;
    /**
     * Waiting load listeners, each keyed to the time it asked, drained by pollTransListener.
     */
    public final Map<AdLoadListener, Long> transListeners = new HashMap<>();

    public BaseAdLogic(String placeId) {
        this.placeId = placeId;
    }

    /**
     * 加载广告
     *
     * @param applicationContext
     * @param adLoadListener     可为null
     */
    public final void loadAd(Context applicationContext, @Nullable AdLoadListener adLoadListener) {

        AdLog.d("mPlaceId：" + placeId + " BaseAdLogic loadAd mFetchList.size():" + fetchList.size());
        if (!checkNeedLoad(adLoadListener)) {
            AdLog.d("mPlaceId：" + placeId + "10s内多次预加载或取缓存广告只触发一次");
            return;
        }
        // Runs only with three or more handed-out ads. For example, three with one shown drops the
        // shown one and returns two to cacheList.
        if (fetchList.size() > 2) {
            removeExpiredAds(fetchList);
            cacheList.addAll(fetchList);
            fetchList.clear();
        }
        AdLog.d("mPlaceId：" + placeId + "  聚合开始请求广告 mFetchList.size():" + fetchList.size());
        long loadStartTime = System.currentTimeMillis();
        new EventReporter().report(applicationContext, (byte) 1, placeId, "");
        loadFromNetwork(applicationContext, new PlacementLoadCallback(this, applicationContext, loadStartTime));
    }

    @Override
    public void preloadAd(Context applicationContext) {
        AdLog.d("mPlaceId:" + placeId + "  BaseAdLogic  preloadAd mAdCacheList.size():" + cacheList.size());
        removeExpiredAds(cacheList);
        if (cacheList.isEmpty()) {
            loadAd(applicationContext, null);
        }
    }

    /**
     * 取缓存广告，有缓存的直接返回，无缓存的开始加载广告并返回null
     */
    @Override
    public Ad fetchAd(Context applicationContext, AdLoadListener adLoadListener) {
        AdLog.d("mPlaceId:" + placeId + "  BaseAdLogic  fetchAd mAdCacheList.size():" + cacheList.size());
        removeExpiredAds(cacheList);
        if (cacheList.isEmpty()) {
            loadAd(applicationContext, adLoadListener);
            return null;
        } else {
            AdLog.d("mPlaceId:" + placeId + "  使用缓存：mAdCacheList.size():" + cacheList.size());
            // Takes the oldest entry. Keeping it in fetchList lets a later loadAd return it to the
            // cache if it was never shown.
            Ad ad = cacheList.remove(0);
            fetchList.add(ad);
            AdLog.d("mPlaceId:" + placeId + "  remove ad:" + ad.id());
            return ad;
        }
    }

    /**
     * 从网络请求广告，不受10s限制
     *
     * @param applicationContext
     * @param adLoadListener
     */
    public abstract void loadFromNetwork(Context applicationContext, @Nullable AdLoadListener adLoadListener);

    /**
     * Synchronized on this logic. Null or empty lists return at once, and removal goes through the
     * iterator so the list can shrink during the walk.
     */
    public final synchronized void removeExpiredAds(List<Ad> adList) {
        if (adList == null || adList.size() == 0) {
            return;
        }
        Iterator<Ad> iterator = adList.iterator();
        while (iterator.hasNext()) {
            Ad ad = iterator.next();
            if (ad.isExpired()) {
                iterator.remove();
                AdLog.d("mPlaceId：" + placeId + " 有已展示或过期广告，已删除  ad:" + ad.id());
            }
        }
    }

    public final boolean checkNeedLoad(AdLoadListener adLoadListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoadListener == null) {
            // With the last load at 0 s, a call at 4 s is refused and leaves the mark alone, while
            // a call at 12 s passes and resets the mark. A clock set below lastLoadTime also
            // passes.
            if (currentTimeMillis - lastLoadTime < 10000 && currentTimeMillis > lastLoadTime) {
                AdLog.w("TransferLogic isNeedLoad return:" + (currentTimeMillis - lastLoadTime) + "   mPlaceId：" + placeId);
                return false;
            } else {
                lastLoadTime = currentTimeMillis;
                return true;
            }
        } else {
            // Re-adding the same listener only refreshes its time, and lastLoadTime is not
            // touched.
            transListeners.put(adLoadListener, currentTimeMillis);
            return true;
        }
    }

    /**
     * Returns the first listener, in HashMap order, that was registered under 2 minutes ago. Each
     * entry it visits is removed, so stale ones met first are dropped. It returns null if none is
     * fresh, and a missing time counts as 0, which makes that entry stale.
     */
    public final AdLoadListener pollTransListener() {
        Iterator<AdLoadListener> iterator = transListeners.keySet().iterator();
        AdLog.d("mPlaceId：" + placeId + "  getTransListener  map.size():" + transListeners.size());
        while (iterator.hasNext()) {
            AdLoadListener next = iterator.next();
            AdLog.d("mPlaceId：" + placeId + "  getTransListener  adLoadListener:" + next);
            Long nextTime = transListeners.get(next);
            iterator.remove();
            long differMils = System.currentTimeMillis() - (nextTime == null ? 0 : nextTime);
            if (differMils < 2 * 60 * 1000) {
                return next;
            }
        }
        return null;
    }

}
