/*
 * Shows a centred, full-width download progress dialog that the user cannot cancel; its only way
 * out is a quit icon. The init block inflates the layout, sets the window attributes, blocks back
 * through BackKeyBlocker, wires the quit icon and caches the progress text view. Callers then push
 * updates through updateProgress. Tapping quit cancels all downloads, exits the application and
 * dismisses the dialog.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.format.NumberUtils
import app.format.ExitHelper
import app.main.IdRes
import app.main.LayoutRes
import app.main.MainApplication
import app.main.StringDecoder
import app.main.StyleRes
import app.common.click.ClickFilter
import d.q.DownloadProgress
import d.q.PRDownloader

class DownloadProgressDialog(context: Context) : Dialog(context, StyleRes.dialog), View.OnClickListener {
    var progressText: TextView? = null

    fun updateProgress(progress: DownloadProgress) {
        // Does nothing when the text view was not found; otherwise the text is a decoded prefix
        // followed by the downloaded/total range built by NumberUtils.formatRange.
        if (progressText != null) {
            progressText!!.setText(StringDecoder.decode("") + NumberUtils.formatRange(progress.downloaded, progress.total))
        }
    }

    override fun onClick(view: View) {
        // Taps that ClickFilter flags as too fast for this view id are dropped, so quit runs only
        // once per burst of taps.
        if (ClickFilter.isFastClick(view.id)) {
            return
        }
        if (view.id == IdRes.iv_download_quit) {
            PRDownloader.cancelAll()
            ExitHelper.exit(MainApplication.getApplicationInstance())
            dismiss()
        }
    }

    init {
        setContentView(LayoutRes.dialog_download_progress)
        val window = window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.windowAnimations = StyleRes.DialogAnimBottom
        getWindow()!!.setAttributes(layoutParams)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnKeyListener(BackKeyBlocker)
        findViewById<ImageView>(IdRes.iv_download_quit).setOnClickListener(this)
        progressText = findViewById(IdRes.tv_download_progress)
    }
}
