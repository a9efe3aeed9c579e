/*
 * Handles the end of the update download for UpdateManager. Both callbacks do nothing once the
 * activity is gone or finishing, and otherwise dismiss the progress dialog. On success the
 * downloaded path goes to installListener before installing starts; on error a failure notice is
 * shown.
 */
package app.config

import app.format.FailureNotifier
import app.main.MainApplication

class DownloadListener(
    private val manager: UpdateManager,
    private val app: MainApplication
) : d.q.OnDownloadListener {

    override fun onDownloadComplete() {
        val activity = manager.activity ?: return
        if (activity.isFinishing) {
            return
        }
        manager.progressDialog?.dismiss()
        try {
            // The path is cacheDir + apkName, the same location the download wrote to. If
            // onSuccess throws, checkInstallPermission is skipped.
            this.manager.installListener?.onSuccess(this.manager.cacheDir + this.manager.apkName)
            this.manager.checkInstallPermission()
        } catch (th: Exception) {
            th.printStackTrace()
        }
    }

    override fun onError(fasterAndroidFileDownloadError: d.q.Error) {
        val activity = this.manager.activity ?: return
        if (activity.isFinishing) {
            return
        }
        this.manager.progressDialog?.dismiss()
        FailureNotifier.onFailure(this.app)
    }
}
