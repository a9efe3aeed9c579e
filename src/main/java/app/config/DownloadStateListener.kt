/*
 * Passes each download progress update to UpdateManager's progress dialog, ignoring updates once
 * the activity is gone or finishing.
 */
package app.config

import d.q.DownloadProgress

class DownloadStateListener(private val manager: UpdateManager) : d.q.OnProgressListener {
    override fun onProgress(downloadProgress: DownloadProgress) {
        val activity = manager.activity ?: return
        if (activity.isFinishing
            ) {
            return
        }
        manager.progressDialog?.updateProgress(downloadProgress)
    }
}
