/*
 * Holder for a native ad that is built from only the place and unit ids. The NativeAd and the
 * listener for display events are attached afterwards, so both stay null until their setters run.
 */
package app.ads.holder;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.api.AdShowListener;
import app.ads.config.AdTimeouts;
import app.ads.helper.info.AdInfoHelper;

public class NativeAdHolder extends AdHolder {

    @Nullable
    public NativeAd nativeAd;
    @Nullable
    public AdShowListener showListener;


    public void setShowListener(AdShowListener showListener) {
        this.showListener = showListener;
    }

    public NativeAdHolder(String placeId, String adUnitId) {
        super(placeId, adUnitId);
    }

    @Override
    public boolean isExpired() {
        return isShown() ? true : System.currentTimeMillis() - loadTime > AdTimeouts.cacheTimeNative;
    }


    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public AdShowListener getShowListener() {
        return showListener;
    }

    /**
     * Also replaces the scene id with the one read from this ad. The expiry clock still runs from
     * holder construction, not from this call.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setSceneId(AdInfoHelper.INSTANCE.read(nativeAd));
    }
}
