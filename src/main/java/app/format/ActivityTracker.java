/*
 * Tracks activity lifecycle events for the whole app once install has registered the single
 * instance with the Application. The callbacks update shared static state: the most recently
 * created activity, a foreground flag set and cleared by a few activity classes matched by simple
 * name, and counters raised in onActivityStarted and lowered in onActivityStopped under the same
 * conditions so they stay balanced. isAppForeground reads the system process list first and falls
 * back to the visible counter. Resuming one particular activity attaches it to an
 * UpdateController, which is reset and dropped when that activity is destroyed.
 */
package app.format;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.config.PrefStore;
import app.fullscreen.FullscreenHelper;
import app.fullscreen.callback.FullscreenCallback;
import app.loan.activity.TransitionMarker;
import app.main.MainApplication;
import app.main.StringDecoder;
import app.sampling.SampleChecker;
import app.sampling.SampleThreshold;
import app.update.ui.UpdateController;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set only by install and null until then.
     */
    public static ActivityTracker instance;

    public static int specialCount;

    public static int trackedCount;

    public static int visibleCount;

    /**
     * Holds the activity most recently passed to onActivityCreated; nothing in this class clears
     * it.
     */
    public static Activity currentActivity;

    public Activity currentPage;

    public static boolean foreground;

    /**
     * Assigned in onActivityCreated, not on resume, when the created activity's simple name
     * matches one decoded name.
     */
    public static Activity resumedActivity;

    /**
     * Strong reference to the controller attached in onActivityResumed; this field is what keeps
     * the weakly referenced controller alive, and onActivityDestroyed resets and clears it.
     */
    public UpdateController sessionTracker;

    public WeakReference<UpdateController> fragmentTrackerRef;

    /**
     * Returns true when a running process named like this package has foreground importance. If
     * the manager or its process list is missing, or the package name is null, it returns false
     * without checking the counter; otherwise it falls back to visibleCount being nonzero.
     */
    public static boolean isAppForeground() {
        ActivityManager manager = (ActivityManager) MainApplication.getApplicationInstance().getSystemService(StringDecoder.decode(""));
        if (manager == null ||
                manager.getRunningAppProcesses() == null)
            return false;
        String packageName = MainApplication.getApplicationInstance().getPackageName();
        if (packageName == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses())
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                return true;
        return (visibleCount != 0);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public final boolean isTracked(String name) {
        return false;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity == null)
            return;
        PrefStore prefStore = PrefStore.instance;
        // The store is loaded before the creation timestamp is written into it.
        prefStore.ensureLoaded();
        prefStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        currentActivity = activity;
        if (TextUtils.equals(activity.getClass().getSimpleName(), StringDecoder.decode("")))
            resumedActivity = activity;
        // Fullscreen is applied only when the name is tracked and the sampler accepts the current
        // threshold.
        if (isTracked(activity.getClass().getSimpleName()) &&
                SampleChecker.INSTANCE.shouldSampleValue(SampleThreshold.INSTANCE.getSampleThreshold()))
            FullscreenHelper.applyFullscreen(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        if (activity == null)
            return;
        try {
            String name = activity.getClass().getSimpleName();
            // Destroying any of the three named activities clears the foreground flag, just as
            // pausing them does.
            if (TextUtils.equals(name, StringDecoder.decode("")) ||
                    TextUtils.equals(name, StringDecoder.decode("")) ||
                    TextUtils.equals(name, StringDecoder.decode("")))
                foreground = false;
            if (TextUtils.equals(name, StringDecoder.decode(""))) {
                if (this.sessionTracker != null)
                    this.sessionTracker.reset();
                this.sessionTracker = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void onActivityPaused(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (TextUtils.equals(name, StringDecoder.decode("")) ||
                TextUtils.equals(name, StringDecoder.decode("")) ||
                TextUtils.equals(name, StringDecoder.decode("")))
            foreground = false;
    }

    public void onActivityResumed(Activity activity) {
        if (activity == null)
            return;
        String name = activity.getClass().getSimpleName();
        if (TextUtils.equals(name, StringDecoder.decode("")) ||
                TextUtils.equals(name, StringDecoder.decode("")) ||
                TextUtils.equals(name, StringDecoder.decode("")))
            foreground = true;
        if (TextUtils.equals(name, StringDecoder.decode(""))) {
            this.currentPage = activity;
            // Until sessionTracker is assigned, the controller is reachable only through the weak
            // reference, so get can return null if it was already collected; in that case a fresh
            // reference and controller are created.
            if (this.fragmentTrackerRef == null)
                this.fragmentTrackerRef = new WeakReference<>(new UpdateController());
            this.sessionTracker = this.fragmentTrackerRef.get();
            if (this.sessionTracker == null) {
                this.fragmentTrackerRef = null;
                this.fragmentTrackerRef = new WeakReference<>(new UpdateController());
                this.sessionTracker = this.fragmentTrackerRef.get();
            }
            this.sessionTracker.attachActivity(this.currentPage);
        }
    }

    public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {
    }

    public void onActivityStarted(Activity activity) {
        if (activity == null)
            return;
        if (activity instanceof TransitionMarker)
            specialCount++;
        if (isTracked(activity.getClass().getSimpleName()))
            trackedCount++;
        // visibleCount covers three kinds of activity, and onActivityStopped must test the
        // identical condition or the counter drifts.
        if (activity instanceof FullscreenCallback || activity instanceof TransitionMarker || isTracked(activity.getClass().getSimpleName()))
            visibleCount++;
    }

    public void onActivityStopped(Activity activity) {
        if (activity instanceof FullscreenCallback || activity instanceof TransitionMarker || isTracked(activity.getClass().getSimpleName()))
            visibleCount--;
        if (activity instanceof TransitionMarker)
            specialCount--;
        if (isTracked(activity.getClass().getSimpleName()))
            trackedCount--;
    }

    /**
     * Calling this more than once is harmless: later calls return the existing instance and ignore
     * their argument, so the callbacks are registered only once.
     */
    public static ActivityTracker install(Application paramApplication) {
        if (instance == null) {
            instance = new ActivityTracker();
            paramApplication.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }
}
