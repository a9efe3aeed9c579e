/*
 * Static helpers that run on the application instance: a package lookup that turns
 * NameNotFoundException into false, the uninstall prompt, and a label lookup that falls back to an
 * empty string.
 */
package app.device.tools.apps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.main.MainApplication;

/**
 * Installed-app checks and the platform's uninstall request, on the application context.
 */
public class InstalledApps {
    // Whether the package is still installed
    public static boolean isInstalled(String packageName) {
        try {
            // Flags 0 requests no extra package detail; all that matters is whether the lookup
            // throws.
            MainApplication.getApplicationInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void uninstall(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
        // The start comes from the application context rather than an activity, so the intent
        // needs NEW_TASK or the platform refuses the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getApplicationInstance().startActivity(intent);
    }

    public static String getAppLabel(String packageName) {
        PackageManager pm = MainApplication.getApplicationInstance().getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown or uninstalled package gives an empty label instead of an exception.
            return "";
        }
    }
}
