/*
 * Carries the arguments of one scheduled show so that showAfterMinDelay can post it on the main
 * looper. When it runs, it passes them unchanged to showAdOrNativeView, which picks the
 * full-screen ad or the native view based on adLoaded.
 */
package app.ads.callbacks;

import android.app.Activity;

import app.ads.api.Ad;

public class DelayedAdShow implements Runnable {
    public final AdManager manager;
    public final boolean adLoaded;
    public final Activity activity;
    public final Ad adResult;
    public final boolean fromExternal;
    public final AdCallback callback;

    public DelayedAdShow(AdManager manager, boolean adLoaded, Activity activity, Ad adResult, boolean fromExternal, AdCallback callback) {
        this.manager = manager;
        this.adLoaded = adLoaded;
        this.activity = activity;
        this.adResult = adResult;
        this.fromExternal = fromExternal;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdManager.showAdOrNativeView(manager, adLoaded, activity, adResult, fromExternal, callback);
    }
}
