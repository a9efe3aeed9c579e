// Stand-in for AdMob's MobileAds (play-services-ads is not served). No network: every ad it gives is blank.
// loadMillis and showErrorCode are this stand-in's own settings; only a test's own call changes them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** How long a load takes before it reports its ad. */
    public static long loadMillis = 0;
    /** The error code a full-screen show reports instead of showing; 0 shows the ad. */
    public static int showErrorCode = 0;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports an empty adapter map, unlike AdMob, which lists each adapter's status.
        post(() -> listener.onInitializationComplete(Collections::emptyMap), 0);
    }

    static void post(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
