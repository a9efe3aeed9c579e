/*
 * Base wrapper for an SDK ad. The constructor stamps the current time, which serves as both the id
 * and the start of the expiry window. Subclasses treat the shown flag as instant expiry.
 */
package app.ads.holder;

import app.ads.api.Ad;

public abstract class  AdHolder implements Ad{
    //传递场景值，传递给事件埋点里面的 sceneId，假如广告真的是有 scene 的话
    public String sceneId;
    //业务位id
    public String placeId;
    //谷歌广告位id
    public String adUnitId;

    /**
     * The flag is volatile, so a mark set from a show callback on another thread is seen by the
     * next isExpired check.
     */
    public void markShown() {
        shown = true;
    }

    /**
     * 唯一id
     * @return 广告加载到的时间
     */
    @Override
    public long id() {
        return loadTime;
    }

    //该广告是否展示过
    public volatile boolean shown = false;
    //加载时间
    public long loadTime;

    @Override
    public String getSceneId() {
        return sceneId;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    public AdHolder(String placeId, String adUnitId) {
        this.placeId = placeId;
        this.adUnitId = adUnitId;
        this.loadTime = System.currentTimeMillis();
    }

    public boolean isShown() {
        return shown;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
