/*
 * Reads the app's own version name from PackageManager; an unknown package and a null versionName
 * both give an empty string.
 */
package app.boost.support.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionInfo {
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
