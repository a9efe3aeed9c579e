/*
 * The contract of a native format: load reports through an optional listener, and show turns a
 * loaded ad into a View for the caller to attach, or gives null.
 */
package app.ads.helper.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.view.config.NativeAdViewConfig;

/**
 * The SDK calls of one native placement: show builds the ad's view.
 */
public interface NativeHelper {
    void load(Context context, @Nullable AdLoadListener adLoadListener);

    @Nullable
    View show(Context applicationContext, Ad ad, NativeAdViewConfig nativeAdViewConfig, AdShowListener adShowListener);
}
