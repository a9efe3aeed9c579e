/*
 * Works through the packages in order: each is handed to PackageCleaner.clear, and then its cache
 * folder under StorageUtils.externalRoot is handed to the activity's deleteFile.
 */
package app.boost.ui

import app.common.system.process.PackageCleaner
import app.format.StorageUtils
import com.dalvevan.cleaner.ui.activitys.OneCleanActivity
import java.io.File

/** Stops the packages' background processes and deletes their cache folders (through SAF under Android/data). */
class DeleteFilesTask(val activity: OneCleanActivity, val packages: List<String>) : Runnable {
    override fun run() {
        for (packageName in packages) {
            PackageCleaner.clear(packageName)
            // externalRoot and the package name are joined by plain concatenation, so externalRoot
            // must end with a separator.
            activity.deleteFile(File(StorageUtils.externalRoot + packageName, "cache"))
        }
    }
}
