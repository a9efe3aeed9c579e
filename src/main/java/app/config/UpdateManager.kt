package app.config

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
        val instance: UpdateManager by lazy {
            UpdateManager()
        }

        fun getLazyInstance() = instance
    }

    var activity: Activity? = null
    var progressDialog: app.ui.dialog.DownloadProgressDialog? = null
    var installListener: InstallListener? = null

    private var waitingInstallPermission = false
    var apkName = ""
    var cacheDir =
        MainApplication.getApplicationInstance().externalCacheDir?.path + StringDecoder.decode("")

    fun reset() {
        progressDialog = null
        installListener = null
        activity = null
        d.q.PRDownloader.cancelAll()
    }

    fun installApk() {
        val h = activity ?: return
        try {
            val intent = Intent(StringDecoder.decode(""))
            val file = File(cacheDir + apkName)

            intent.setFlags(268435456)
            var data: Uri? = null
            if (Build.VERSION.SDK_INT >= 24) {
                data = FileProvider.getUriForFile(h, h.getPackageName() + StringDecoder.decode(""), file)
                intent.addFlags(1)
            } else {
                data = Uri.fromFile(file)
            }
            intent.setDataAndType(data, StringDecoder.decode(""))
            val listOfPackages = h.packageManager.queryIntentActivities(intent, 65536)
            for (resolveInfo in listOfPackages) {
                h.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            h.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkInstallPermission() {
        val h = activity ?: return
        val app = MainApplication.getApplicationInstance()

        if (Build.VERSION.SDK_INT >= 26) {
            if (!app.packageManager.canRequestPackageInstalls()) {
                showInstallPrompt(
                    h,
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
        val h = activity ?: return
        waitingInstallPermission = true
        val uri = Uri.parse(StringDecoder.decode("") + h.packageName)
        h.startActivity(Intent(StringDecoder.decode(""), uri))
    }

    fun onResumeInstall() {
        try {
            if (waitingInstallPermission) {
                if (Build.VERSION.SDK_INT >= 26) {
                    val app = MainApplication.getApplicationInstance()

                    if (app.packageManager.canRequestPackageInstalls()) {
                        installApk()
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
        var currentTimeMillis = System.currentTimeMillis().toString()
        currentTimeMillis = currentTimeMillis + RemoteConfig.getInstance().getConfigValue()
        apkName = HashUtils.hash(currentTimeMillis) + StringDecoder.decode("")
        if (installListener != null) {
            installListener!!.onStart()
        }
        showDownloadDialog(url)
    }

    private fun showDownloadDialog(url: String) {
        val h = activity ?: return
        progressDialog = DownloadProgressDialog(h)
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
        builder.setCancelable(false)
        builder.setIcon(LauncherIcons.ic_launcher_logo)
        builder.create().show()
    }

    interface InstallListener {
        fun onStart()

        fun onSuccess(apkPath: String)
    }

}
