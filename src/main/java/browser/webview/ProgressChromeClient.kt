/*
 * WebChromeClient that mirrors page loading into the BrowserLayout. It shows the progress bar with
 * each partial value, hides it at 100, and copies the page title into the title view when there is
 * one.
 */
package browser.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dalvevan.library.widgets.BrowserLayout

class ProgressChromeClient(private val layout: BrowserLayout) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // At 45 the bar is shown and set to 45. At 100 it is hidden and its progress value is left
        // unchanged.
        if (newProgress == 100) {
            BrowserLayout.progressBarOf(layout)!!.visibility = View.GONE
        } else {
            BrowserLayout.progressBarOf(layout)!!.visibility = View.VISIBLE
            BrowserLayout.progressBarOf(layout)!!.progress = newProgress
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        if (BrowserLayout.webTitleOf(layout) != null) BrowserLayout.webTitleOf(layout)!!.text = title
    }
}
