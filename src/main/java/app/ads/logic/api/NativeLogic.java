/*
 * A native placement's cache plus show, which returns the ad's view instead of presenting it; the
 * activity arrives weakly held.
 */
package app.ads.logic.api;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;
import app.ads.view.config.NativeAdViewConfig;

public interface NativeLogic extends AdLogic {
    @Nullable
    View show(WeakReference<Activity> activityRef, Ad ad, NativeAdViewConfig nativeAdViewConfig, AdShowListener adShowListener);
}
