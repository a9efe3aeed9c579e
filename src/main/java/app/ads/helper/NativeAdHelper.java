/*
 * Loads a native ad through an AdLoader and later builds a minimal NativeAdView for it. The holder
 * is created before the request, so the ad callback and the AdListener's impression and click
 * callbacks all close over the same object. show stores its listener on that holder, and this is
 * how the later events find the listener. An impression or click that arrives before show has set
 * a listener is dropped.
 */
package app.ads.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.helper.api.NativeHelper;
import app.ads.holder.NativeAdHolder;
import app.ads.view.config.NativeAdViewConfig;

/**
 * AdMob native ad of one placement; the placement id is the ad unit id. Impressions and clicks reach the
 * listener that show set on the holder.
 */
public class NativeAdHelper implements NativeHelper {
    public final String placeId;

    public NativeAdHelper(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public void load(Context context, @Nullable AdLoadListener adLoadListener) {
        NativeAdHolder holder = new NativeAdHolder(placeId, placeId);
        new AdLoader.Builder(context, placeId)
                .forNativeAd(nativeAd -> {
                    // The holder gets the ad before the listener is told, so the listener always
                    // sees a filled holder.
                    holder.setNativeAd(nativeAd);
                    if (adLoadListener != null) adLoadListener.onAdLoaded(holder);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (adLoadListener != null) adLoadListener.onError(error.getCode(), error.getMessage());
                    }

                    @Override
                    public void onAdImpression() {
                        // The listener is read at event time, not at load time, because it is set
                        // only later, in show.
                        if (holder.getShowListener() != null) holder.getShowListener().onAdShown();
                    }

                    @Override
                    public void onAdClicked() {
                        if (holder.getShowListener() != null) holder.getShowListener().onAdClicked();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Nullable
    @Override
    public View show(Context applicationContext, Ad ad, NativeAdViewConfig nativeAdViewConfig, AdShowListener adShowListener) {
        NativeAdHolder holder = (NativeAdHolder) ad;
        NativeAd nativeAd = holder.getNativeAd();
        // A holder whose load has not delivered an ad gives null, and no listener is attached to
        // it.
        if (nativeAd == null) {
            return null;
        }
        // The listener is set before the view exists, so impressions recorded once the caller
        // attaches the view reach it.
        holder.setShowListener(adShowListener);
        // The returned view holds a single headline TextView filled from the ad; the caller is the
        // one who attaches it.
        NativeAdView adView = new NativeAdView(applicationContext);
        TextView headline = new TextView(applicationContext);
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        adView.setNativeAd(nativeAd);
        holder.markShown();
        return adView;
    }
}
