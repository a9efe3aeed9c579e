// Stand-in for AdMob's NativeAd (play-services-ads is not served): a blank ad whose impression and clicks
// go to the AdListener of the AdLoader that loaded it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    final AdListener adListener;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always empty here; AdMob gives the loaded ad's headline.
     */
    public String getHeadline() {
        return "";
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
