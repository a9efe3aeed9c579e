/*
 * Loads an app open ad through the Google Mobile Ads SDK and wraps it in an AppOpenAdHolder, or
 * passes on the SDK's error code and message. The load listener may be null, and then the results
 * are dropped. Showing reuses InterstitialAdHelper.forward, so full-screen events reach the show
 * listener the same way they do for interstitials.
 */
package app.ads.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.helper.api.InterstitialHelper;
import app.ads.holder.AppOpenAdHolder;

/**
 * AdMob app open ad of one placement; the placement id is the ad unit id.
 */
public class AppOpenAdHelper implements InterstitialHelper {
    public final String placeId;

    public AppOpenAdHelper(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public void load(Context context, @Nullable AdLoadListener adLoadListener) {
        AppOpenAd.load(context, placeId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The same placement id fills both of the holder's id arguments.
                if (adLoadListener != null) adLoadListener.onAdLoaded(new AppOpenAdHolder(ad, placeId, placeId));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (adLoadListener != null) adLoadListener.onError(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void show(Activity activity, Ad ad, AdShowListener adShowListener) {
        // The cast needs an ad that this helper's load produced; any other Ad type throws
        // ClassCastException.
        AppOpenAd appOpenAd = ((AppOpenAdHolder) ad).getAppOpenAd();
        appOpenAd.setFullScreenContentCallback(InterstitialAdHelper.forward(adShowListener));
        // The callback is set and markShown runs before show(), so events that show() fires find
        // the listener.
        ad.markShown();
        appOpenAd.show(activity);
    }
}
