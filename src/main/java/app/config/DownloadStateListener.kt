package app.config

import d.q.k_2

class DownloadStateListener(private val manager: UpdateManager) : d.q.e_2 {
    override fun a(downloadProgress: k_2) {
        val activity = manager.activity ?: return
        if (activity.isFinishing
            ) {
            return
        }
        manager.progressDialog?.updateProgress(downloadProgress)
    }
}
