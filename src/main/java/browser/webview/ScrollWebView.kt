/*
 * WebView that forwards every scroll change to a single ScrollListener. setMScrollInterface and
 * setOnCustomScrollChangeListener both write the same field.
 */
package browser.webview

import android.content.Context
import android.webkit.WebView

class ScrollWebView(context: Context?) : WebView(context!!) {
    private var scrollListener: ScrollListener? = null

    fun setMScrollInterface(listener: ScrollListener?) {
        setOnCustomScrollChangeListener(listener)
    }

    fun getMScrollInterface(): ScrollListener? {
        return scrollListener
    }

    fun setOnCustomScrollChangeListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // A listener must be set before the view first scrolls, because the non-null assertion
        // throws when none is set.
        scrollListener!!.onScroll(l, t, oldl, oldt)
    }

    interface ScrollListener {
        fun onScroll(currX: Int, currY: Int, oldX: Int, oldY: Int)
    }
}
