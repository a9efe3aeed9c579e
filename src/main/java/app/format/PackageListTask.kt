/*
 * Runnable that builds an AppItem for every installed package flagged neither as a system app nor
 * as an updated system app. Each item gets size 0. The finished list is handed to a
 * PackageLoader.Listener.
 */
package app.format

import android.content.Context
import android.content.pm.ApplicationInfo
import app.apps.AppItem
import java.util.ArrayList

class PackageListTask
    (private val context: Context, private val listener: PackageLoader.Listener?) : Runnable
{
    override fun run() {
        val apps = ArrayList<AppItem>()
        val packages = context.packageManager.getInstalledPackages(0)
        val packageNames = ArrayList<String>()

        for (info in packages) {
            // Both flag bits must be clear, so a preinstalled app that has received an update is
            // left out too.
            if (((info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0)
                && ((info.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {

                packageNames.add(info.packageName ?: "")
                apps.add(
                    AppItem(
                        info.packageName,
                        info.applicationInfo.loadLabel(context.packageManager).toString(),
                        info.applicationInfo.loadIcon(context.packageManager),
                        0
                    )
                )
            }
        }

        // onLoaded is called directly on whatever thread executes run, not necessarily the main
        // thread.
        listener?.onLoaded(apps)
    }
}
