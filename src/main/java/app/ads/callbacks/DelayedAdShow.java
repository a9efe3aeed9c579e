package app.ads.callbacks;

import android.app.Activity;

import app.ads.api.Ad;

public class DelayedAdShow implements Runnable {
    public final AdManager manager;
    public final boolean rewarded;
    public final Activity activity;
    public final Ad adResult;
    public final boolean finishOnShow;
    public final AdCallback callback;

    public DelayedAdShow(AdManager manager, boolean rewarded, Activity activity, Ad adResult, boolean finishOnShow, AdCallback callback) {
        this.manager = manager;
        this.rewarded = rewarded;
        this.activity = activity;
        this.adResult = adResult;
        this.finishOnShow = finishOnShow;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdManager.showAdOrNativeView(manager, rewarded, activity, adResult, finishOnShow, callback);
    }
}
