/*
 * Watches the web page's scrolling. Once the bottom comes within 10 pixels, it stores a preference
 * flag. If two other stored flags are both true, it marks loading as finished, enables AppSettings
 * and logs through it.
 */
package app.boost.ui

import app.config.PrefStore
import app.main.StringDecoder
import app.settings.AppSettings
import browser.webview.ScrollWebView
import com.dalvevan.cleaner.ui.activitys.WebActivity

class WebScrollListener(val webView: ScrollWebView, val activity: WebActivity) : ScrollWebView.ScrollListener {
    override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Content height times scale gives the page height in view pixels. Subtracting the view
        // height plus the scroll offset leaves the distance to the bottom, and anything under 10
        // counts as reaching the bottom.
        if ((webView.contentHeight * webView.scale) - (webView.height + webView.scrollY) < 10) {
            // Once loading is marked finished, further scrolls to the bottom do nothing.
            if (WebActivity.isLoadFinished(activity)) {
                return
            }
            PrefStore.getInstance().putBoolean(StringDecoder.decode(""), true)
            val finish = PrefStore.getInstance().getBoolean(StringDecoder.decode(""), false)
            val shouldShow = PrefStore.getInstance().getBoolean(StringDecoder.decode(""), false)
            if (finish && shouldShow) {
                WebActivity.setLoadFinished(activity, true)
                AppSettings.getLazyInstance().setEnabled(true)
                AppSettings.getLazyInstance().logInfo(StringDecoder.decode(""))
            }
        }
    }
}
