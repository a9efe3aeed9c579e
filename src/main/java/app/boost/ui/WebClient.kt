/*
 * Routes links clicked in the web activity's WebView. One URL pattern starts an in-app update,
 * three others are sent out as an intent, and everything else loads in the WebView as usual.
 */
package app.boost.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.UpdateManager
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.WebActivity

class WebClient(val activity: WebActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        when {
            url.contains(StringDecoder.decode("")) -> {
                UpdateManager.getLazyInstance().startUpdate(activity, url)
                // Returning true tells the WebView the URL has been handled, so it does not load
                // the page itself.
                return true
            }
            // Order matters here: a URL that matches the update pattern never reaches this check.
            url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")) -> {
                // The intent carries the clicked URL unchanged, with an action taken from a
                // decoded string.
                val browserIntent = Intent(StringDecoder.decode(""), Uri.parse(url))
                activity.startActivity(browserIntent)
                return true
            }
            else -> {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }
}
