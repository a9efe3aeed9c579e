/*
 * Builds AppItem entries either from an archive file on disk or from an installed package name. It
 * also lists non-system package names and starts the background listing done by PackageListTask.
 * Both loaders start from the launcher logo and empty strings, replacing them only when the
 * package manager supplies info. An unparseable archive or unknown package therefore still yields
 * an item, with the default icon and an empty name. clearPackages passes each name from
 * listUserPackages to PackageCleaner.
 */
package app.format

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.common.system.process.PackageCleaner
import app.main.LauncherIcons
import app.main.MainApplication
import app.apps.AppItem
import app.util.concurrent.executor.TaskExecutor
import java.io.File

object PackageLoader {
    fun loadFromArchive(context: Context, sourceDir: String): AppItem {
        val defaultIcon = context.getDrawable(LauncherIcons.ic_launcher_logo)!!
        val packageManager = context.packageManager

        var appIcon = defaultIcon
        var appName = ""
        var packageName = ""

        // A null result from getPackageArchiveInfo leaves the defaults in place. Setting sourceDir
        // and publicSourceDir on the parsed ApplicationInfo points loadIcon and loadLabel at the
        // archive's resources.
        packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)?.let { it.applicationInfo!! }?.apply {
            this.sourceDir = sourceDir
            publicSourceDir = sourceDir

            // An OutOfMemoryError while loading the icon or label is logged rather than thrown.
            // Any values already assigned before it are kept.
            try {
                appIcon = loadIcon(packageManager)
                appName = loadLabel(packageManager).toString()
                packageName = this.packageName
            } catch (e: OutOfMemoryError) {
                Logger.logError(e)
            }
        }

        // Size is the archive's byte length. File.length gives 0 for a missing file.
        val appSize = File(sourceDir).length()
        return AppItem(packageName, appName, appIcon, appSize).apply {
            setSizeText(sourceDir)
        }
    }

    fun loadByPackage(context: Context, packageName: String): AppItem {
        val defaultIcon = context.getDrawable(LauncherIcons.ic_launcher_logo)!!
        val packageManager = MainApplication.getApplicationInstance().packageManager

        var appIcon = defaultIcon
        var appName = ""

        // An unknown package name throws NameNotFoundException, which becomes null here, so the
        // defaults are returned. Items from this method always have size 0.
        val packageInfo = try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        packageInfo?.let { it.applicationInfo!! }?.apply {
            try {
                appIcon = loadIcon(packageManager)
                appName = loadLabel(packageManager).toString()
            } catch (e: OutOfMemoryError) {
                Logger.logError(e)
            }
        }

        return AppItem(packageName, appName, appIcon, 0)
    }

    fun clearPackages(context: Context) {
        for (packageName in listUserPackages(context)) {
            PackageCleaner.clear(packageName)
        }
    }

    /**
     * Only FLAG_SYSTEM is tested here, while PackageListTask also tests FLAG_UPDATED_SYSTEM_APP. A
     * null package name is stored as an empty string.
     */
    fun listUserPackages(context: Context): List<String> {
        val packages = context.packageManager.getInstalledPackages(0)
        val packageNames = ArrayList<String>()

        for (packageInfo in packages) {
            if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName ?: "")
            }
        }

        return packageNames
    }

    /**
     * Returns once the task is handed to TaskExecutor. The list arrives later through
     * listener.onLoaded.
     */
    fun loadAppInfoAsync(context: Context, listener: Listener) {
        TaskExecutor.execute(PackageListTask(context, listener))
    }

    interface Listener {
        fun onLoaded(apps: List<AppItem>)
    }
}
