/*
 * The contract a full-screen format implements: load reports through an optional listener, and
 * show presents an ad that load produced and reports to the show listener.
 */
package app.ads.helper.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;

/**
 * The SDK calls of one full-screen placement.
 */
public interface AdHelper {
    void load(Context context, @Nullable AdLoadListener adLoadListener);

    void show(Activity activity, Ad ad, AdShowListener adShowListener);
}
