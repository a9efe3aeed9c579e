/*
 * Adds showing to a placement's cache; the activity comes wrapped in a WeakReference that the
 * manager creates.
 */
package app.ads.logic.api;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;

public interface AppOpenLogic extends AdLogic {
    void show(WeakReference<Activity> activityRef, Ad ad, AdShowListener adShowListener);
}
