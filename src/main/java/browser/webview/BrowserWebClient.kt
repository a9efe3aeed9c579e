/*
 * WebViewClient that sends URLs starting with a decoded prefix to another activity through an
 * Intent built with a decoded action. All other URLs go to the default WebView handling.
 */
package browser.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.main.StringDecoder
import com.dalvevan.library.widgets.BrowserLayout

class BrowserWebClient(private val layout: BrowserLayout) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Matching URLs return true even when startActivity throws, so the WebView never loads
        // them itself. Other URLs return the superclass result.
        if (url.startsWith(StringDecoder.decode(""))) {
            try {
                val intent = Intent(StringDecoder.decode(""), Uri.parse(url)).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context from
                    // BrowserLayout.contextOf is not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                BrowserLayout.contextOf(layout)!!.startActivity(intent)
            } catch (e: Exception) {
                // ignore
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url)
        }
        return true
    }
}
