/*
 * Turns the package manager's installed packages into AppItem entries and renders a byte count as
 * text, choosing the largest unit the value reaches.
 */
package app.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.main.StringDecoder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * A package is kept only when none of the system, updated-system and stopped flags are set and
     * its name differs from this app's own package. For each kept package the label and icon are
     * loaded and the size is set to 0.
     */
    public static List<AppItem> listInstalledApps(Context context) {
        List<AppItem> installedAppInfos = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for(int i=0;i<packageInfos. size();i++) {
            PackageInfo packageInfo= packageInfos.get(i);
            // Only the part before the first match of the decoded separator is compared with the
            // own package name. The item itself keeps the full package name.
            String packageName =  packageInfo.packageName.split(StringDecoder.decode(""))[0];
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Filter out ONLY installed applications (user installed)
            int flags = appInfo.flags;
            if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) { // not system app
                if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    if ((flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                        String appName = appInfo.loadLabel(packageManager).toString();
                        Drawable appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                        if (!packageName.equals(context.getPackageName())) {
                            AppItem item = new AppItem(packageInfo.packageName, appName, appIcon, 0);
                            installedAppInfos.add(item);
                        }
                    }
                }
            }
        }
        return installedAppInfos;
    }

    /**
     * Integer division picks the unit. For 1610612736 bytes the gigabyte test divides to 1, so 1.5
     * is formatted through the decoded pattern. 1536 bytes reaches only the kilobyte test and
     * prints 1, because the remainder is dropped.
     */
    public static String formatSize(long bytes) {
        if (bytes / 1073741824 > 0) { // Convert byte to GB
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            return df.format((float) bytes / (1024 * 1024 * 1024)) + StringDecoder.decode("");
        } else if (bytes / 1048576 > 0) { // Convert byte to MB
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            return df.format((float) bytes / (1024 * 1024)) + StringDecoder.decode("");
        } else if (bytes / 1024 > 0) { // Convert byte to KB
            return bytes / 1024 + StringDecoder.decode("");
        }
        return bytes + StringDecoder.decode("");
    }
}
