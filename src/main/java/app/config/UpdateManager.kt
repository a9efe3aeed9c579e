/*
 * Downloads an update APK into the app cache and launches the system installer. startUpdate stores
 * the activity, builds a file name from a hash, shows a DownloadProgressDialog and starts the
 * download. DownloadStateListener and DownloadListener report back through the shared activity,
 * progressDialog and installListener fields. On completion, checkInstallPermission either installs
 * at once or prompts the user to open settings. In that case onResumeInstall finishes the install
 * after permission is granted. reset clears the shared state and cancels downloads.
 */
package app.config

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.format.HashUtils
import app.main.LauncherIcons
import app.main.MainApplication
import app.main.StringDecoder
import app.ui.dialog.DownloadProgressDialog
import java.io.File
import remote.RemoteConfig

class UpdateManager {
    companion object {
        /**
         * One shared instance is created lazily. getLazyInstance returns the same object.
         */
        val instance: UpdateManager by lazy {
            UpdateManager()
        }

        fun getLazyInstance() = instance
    }

    /**
     * The download listeners return early while this is null, so setting it to null (as reset
     * does) silences them.
     */
    var activity: Activity? = null
    var progressDialog: DownloadProgressDialog? = null
    var installListener: InstallListener? = null

    /**
     * This is set when the settings screen opens. It is cleared only after onResumeInstall sees
     * the permission granted.
     */
    private var waitingInstallPermission = false
    var apkName = ""
    /**
     * It is computed once at construction. The download writes to cacheDir with apkName, and
     * installApk reads cacheDir + apkName, so neither may change between startUpdate and install.
     */
    var cacheDir =
        MainApplication.getApplicationInstance().externalCacheDir?.path + StringDecoder.decode("")

    /**
     * This cancels every PRDownloader download, not just the update.
     */
    fun reset() {
        progressDialog = null
        installListener = null
        activity = null
        d.q.PRDownloader.cancelAll()
    }

    /**
     * It needs a non-null activity. Any failure while building or launching the intent is printed
     * and swallowed, so callers cannot tell whether the installer opened.
     */
    fun installApk() {
        val activity = this.activity ?: return
        try {
            val intent = Intent(StringDecoder.decode(""))
            val file = File(cacheDir + apkName)

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            var data: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder.decode(""), file)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                data = Uri.fromFile(file)
            }
            intent.setDataAndType(data, StringDecoder.decode(""))
            // URI access is granted to every activity that can handle the intent, so whichever
            // installer the system picks can read the file.
            val listOfPackages = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in listOfPackages) {
                activity.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On O and above without install permission, only a prompt is shown and nothing is installed.
     * The install then depends on the prompt's button and a later onResumeInstall.
     */
    fun checkInstallPermission() {
        val activity = this.activity ?: return
        val app = MainApplication.getApplicationInstance()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!app.packageManager.canRequestPackageInstalls()) {
                showInstallPrompt(
                    activity,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    InstallPermissionClickListener(this)
                )
                return
            }
        }
        installApk()
    }

    fun openInstallPermissionSettings() {
        val activity = this.activity ?: return
        // The flag is set before leaving the app so the resume check knows to retry.
        waitingInstallPermission = true
        val uri = Uri.parse(StringDecoder.decode("") + activity.packageName)
        activity.startActivity(Intent(StringDecoder.decode(""), uri))
    }

    /**
     * Meant to run when the activity resumes. It installs only if settings were opened and the
     * permission is now granted; otherwise the flag stays set for the next resume.
     */
    fun onResumeInstall() {
        try {
            if (waitingInstallPermission) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val app = MainApplication.getApplicationInstance()

                    if (app.packageManager.canRequestPackageInstalls()) {
                        installApk()
                        // installApk catches its own errors, so the flag is cleared even if the
                        // installer failed to launch.
                        waitingInstallPermission = false
                    }
                }
            }
        } catch (th: java.lang.Exception) {
            th.printStackTrace()
        }
    }

    fun startUpdate(activity: Activity, url: String) {
        this.activity = activity
        // The current time string followed by a remote config value is hashed, so each update gets
        // a fresh file name.
        var currentTimeMillis = System.currentTimeMillis().toString()
        currentTimeMillis = currentTimeMillis + RemoteConfig.getInstance().getConfigValue()
        apkName = HashUtils.hash(currentTimeMillis) + StringDecoder.decode("")
        if (installListener != null) {
            installListener!!.onStart()
        }
        showDownloadDialog(url)
    }

    private fun showDownloadDialog(url: String) {
        val activity = this.activity ?: return
        // The dialog is stored before the download starts so the progress and completion listeners
        // can update and dismiss it.
        progressDialog = DownloadProgressDialog(activity)
        progressDialog!!.show()

        val app = MainApplication.getApplicationInstance()
        val request = d.q.PRDownloader.download(url, cacheDir, apkName).build()
        request.setOnProgressListener(DownloadStateListener(this))
        request.start(DownloadListener(this, app))
    }

    fun showInstallPrompt(
        context: Context,
        title: String,
        message: String,
        listener: DialogInterface.OnClickListener
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(StringDecoder.decode(""), listener)
        // Without a cancel option or negative button, only the positive button closes the prompt.
        builder.setCancelable(false)
        builder.setIcon(LauncherIcons.ic_launcher_logo)
        builder.create().show()
    }

    interface InstallListener {
        fun onStart()

        fun onSuccess(apkPath: String)
    }

}
