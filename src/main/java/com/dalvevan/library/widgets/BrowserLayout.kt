/*
 * A vertical LinearLayout that puts a thin horizontal progress bar above a WebView, and the
 * WebView fills the rest of the height. Both constructors run init. It inflates the bar, applies
 * the WebView settings, and attaches a ProgressChromeClient and a BrowserWebClient, each built
 * with this layout. destroyWebView detaches the WebView, destroys it and sets the field to null.
 * After that, canGoBack returns false and goBack does nothing. The companion exposes the context,
 * progress bar and title field as static methods.
 */
package com.dalvevan.library.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import browser.webview.BrowserWebClient
import browser.webview.ProgressChromeClient
import browser.webview.ScrollWebView
import app.main.LayoutRes
import app.main.StringDecoder

class BrowserLayout : LinearLayout {
    lateinit var mContext: Context
    var webView: ScrollWebView? = null
    var webTitle: TextView? = null
    lateinit var progressBar: ProgressBar
    /**
     * Height of the progress bar in pixels. With COMPLEX_UNIT_PX, applyDimension returns 5
     * unchanged, so the bar is 5 px tall on every screen density.
     */
    private val progressHeight = 5

    /**
     * Returns false once destroyWebView has set webView to null.
     */
    fun canGoBack(): Boolean = if (null != webView) webView!!.canGoBack() else false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Children are added in order, so the progress bar is child 0 and the WebView is child 1.
     */
    fun init(context: Context) {
        this.mContext = context
        orientation = VERTICAL
        // Inflated with a null parent, so its size comes from the addView call below and not from
        // the inflated root.
        progressBar = LayoutInflater.from(context).inflate(LayoutRes.progress_horizontal, null) as ProgressBar
        // Uses the 0..100 scale, which is the same scale WebView uses to report page-load
        // progress.
        progressBar.max = 100
        progressBar.progress = 0
        addView(progressBar, LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, progressHeight.toFloat(), resources.getDisplayMetrics()).toInt())

        //webView
        webView = ScrollWebView(context)
        webView!!.settings.javaScriptEnabled = true
        webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView!!.settings.defaultTextEncodingName = StringDecoder.decode("")
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.settings.builtInZoomControls = true
        webView!!.settings.setSupportMultipleWindows(true)
        webView!!.settings.useWideViewPort = false
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.setSupportZoom(true)
        webView!!.settings.pluginState = WebSettings.PluginState.ON
        webView!!.settings.domStorageEnabled = true
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.settings.displayZoomControls = false
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        // If setLayerType throws, the exception is only logged and the rest of the setup still
        // runs.
        try {
            webView!!.setLayerType(View.LAYER_TYPE_NONE, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        webView!!.settings.loadsImagesAutomatically = true
        // mixedContentMode exists only from API 21. NEVER_ALLOW blocks HTTP subresources on HTTPS
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView!!.settings.setAllowUniversalAccessFromFileURLs(false)
            webView!!.settings.setAllowFileAccessFromFileURLs(false)
        }
        webView!!.settings.setAllowFileAccess(true)

        // A zero height with weight 1 gives the WebView all the vertical space left below the
        // progress bar.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        layoutParams.weight = 1f
        addView(webView, layoutParams)
        webView!!.setWebChromeClient(ProgressChromeClient(this))
        webView!!.setWebViewClient(BrowserWebClient(this))
    }

    /**
     * Steps run in order: detach from the parent, remove child views, destroy, then set to null.
     * Because of the null check at the top, a second call returns at once.
     */
    fun destroyWebView() {
        if (webView == null) {
            return
        }
        (webView!!.parent as ViewGroup).removeView(webView)
        webView!!.removeAllViews()
        webView!!.destroy()
        webView = null
    }

    fun goBack() {
        if (null != webView) {
            webView!!.goBack()
        }
    }

    /**
     * Needs a non-null url and a WebView that has not been destroyed, because both are
     * dereferenced with !!.
     */
    fun loadUrl(url: String?) {
        webView!!.loadUrl(url!!)
    }

    companion object {
        @JvmStatic fun contextOf(layout: BrowserLayout): Context? = layout.mContext
        @JvmStatic fun progressBarOf(layout: BrowserLayout): ProgressBar? = layout.progressBar
        @JvmStatic fun webTitleOf(layout: BrowserLayout): TextView? = layout.webTitle
    }
}
