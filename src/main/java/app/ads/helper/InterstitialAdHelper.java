/*
 * Loads an interstitial through the Google Mobile Ads SDK, wraps it in an InterstitialAdHolder for
 * the caller, and later shows it on an activity. The SDK load is asynchronous: load returns at
 * once, and the optional listener is called later. Full-screen events during show pass through
 * forward, which AppOpenAdHelper also uses.
 */
package app.ads.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.helper.api.AdHelper;
import app.ads.holder.InterstitialAdHolder;

/**
 * AdMob interstitial of one placement; the placement id is the ad unit id.
 */
public class InterstitialAdHelper implements AdHelper {
    public final String placeId;

    public InterstitialAdHelper(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public void load(Context context, @Nullable AdLoadListener adLoadListener) {
        InterstitialAd.load(context, placeId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (adLoadListener != null) adLoadListener.onAdLoaded(new InterstitialAdHolder(ad, placeId, placeId));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // With a null listener the failure is dropped; otherwise the SDK's own code and
                // message pass through unchanged.
                if (adLoadListener != null) adLoadListener.onError(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void show(Activity activity, Ad ad, AdShowListener adShowListener) {
        // Only an InterstitialAdHolder works here; any other Ad type throws ClassCastException.
        InterstitialAd interstitialAd = ((InterstitialAdHolder) ad).getInterstitialAd();
        // The callback is attached before show() so that the events show() triggers reach the
        // listener.
        interstitialAd.setFullScreenContentCallback(forward(adShowListener));
        ad.markShown();
        interstitialAd.show(activity);
    }

    /** Hands the SDK's full-screen events to the show listener. */
    public static FullScreenContentCallback forward(AdShowListener listener) {
        // The listener must be non-null, because each callback calls it without a check. A show
        // failure becomes onError with the SDK's code and message, and dismissal becomes
        // onAdDismissed.
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                listener.onError(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }
        };
    }
}
