/*
 * Asks the system, through the application's ActivityManager, to kill a package's background
 * processes. Foreground processes are left alone.
 */
package app.common.system.process;

import android.app.ActivityManager;
import android.content.Context;

import app.main.MainApplication;

/**
 * Stops a package's background processes.
 */
public class PackageCleaner {
    public static void clear(String packageName) {
        ActivityManager activityManager = (ActivityManager) MainApplication.getApplicationInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // This needs the KILL_BACKGROUND_PROCESSES permission, and the system may restart the
        // processes later.
        activityManager.killBackgroundProcesses(packageName);
    }
}
