// Stand-in for AdMob's NativeAdView (play-services-ads is not served): records one impression once it is
// attached to a window, and reports a click on it to the ad's AdListener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private boolean impressed;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        setOnClickListener(v -> {
            if (ad.adListener != null) ad.adListener.onAdClicked();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Counts one impression on attach, visible or not, unlike AdMob, which waits until the ad
        // shows on screen.
        if (nativeAd != null && !impressed && nativeAd.adListener != null) {
            impressed = true;
            post(nativeAd.adListener::onAdImpression);
        }
    }
}
