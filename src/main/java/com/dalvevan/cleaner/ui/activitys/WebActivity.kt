/*
 * Shows a titled page in an in-app BrowserLayout, or hands the URL elsewhere. initViews reads
 * title and url, which only restoreState assigns here. URLs containing one decoded marker go to
 * UpdateManager, and URLs containing a second marker open through an Intent before the screen
 * finishes. Every other non-empty URL passes through checkAndHandleUrl and is then loaded with a
 * WebClient and a WebScrollListener. The back button and the hardware back key both step through
 * web history before finishing. loadFinished is a plain flag exposed through instance and
 * companion accessors, and onResume and onDestroy pair with UpdateManager's install resume and
 * reset.
 */
package com.dalvevan.cleaner.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.boost.ui.WebClient
import app.boost.ui.WebScrollListener
import app.config.PrefStore
import app.config.UpdateManager
import app.constants.ConfigKeys
import app.format.FormatUtils
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.network.ConnectivityUtils
import app.settings.AppSettings
import app.ui.base.receiver.ReceiverActivity
import com.dalvevan.library.widgets.BrowserLayout

class WebActivity : ReceiverActivity(), View.OnClickListener {

    /**
     * Both fields stay null until restoreState sets them; initViews uses TextUtils.isEmpty, so it
     * treats null and empty alike.
     */
    private var title: String? = null
    private var url: String? = null
    private var loadFinished = false
    private val tv_activity_title get() = findViewById<TextView>(IdRes.tv_activity_title)
    private val tv_activity_back get() = findViewById<TextView>(IdRes.tv_activity_back)
    private val iv_activity_quit get() = findViewById<ImageView>(IdRes.iv_activity_quit)
    private val browser_layout get() = findViewById<BrowserLayout>(IdRes.browser_layout)
    companion object {
        // @JvmField exposes these bundle keys to Java callers as static fields; restoreState reads
        // title and url under them.
        @JvmField
        val KEY_TITLE = StringDecoder.decode("")
        @JvmField
        val KEY_URL = StringDecoder.decode("")

        @JvmStatic fun isLoadFinished(activity: WebActivity) = activity.isLoadFinished()

        @JvmStatic fun setLoadFinished(activity: WebActivity, loadFinished: Boolean) = activity.setLoadFinished(loadFinished)
    }

    override fun getLayoutId() = LayoutRes.activity_web

    override fun initViews() {
        val progressBar = findViewById<ProgressBar>(IdRes.pb_web)
        progressBar.progress = 0
        // A null or empty title falls back to the recommend string.
        if (TextUtils.isEmpty(title)) {
            this.tv_activity_title.text = getString(StringIds.recommend)
        } else {
            this.tv_activity_title.text = title
        }
        // The update check comes first, so a URL containing both markers goes to UpdateManager.
        // Both special branches return before the click listeners are set.
        if (!TextUtils.isEmpty(url) && url!!.contains(StringDecoder.decode(""))) {
            UpdateManager.getLazyInstance().startUpdate(this, url!!)
            return
        } else if (!TextUtils.isEmpty(url) && url!!.contains(StringDecoder.decode(""))) {
            val uri = Uri.parse(url)
            val intent = Intent(StringDecoder.decode(""), uri)
            startActivity(intent)
            finish()
            return
        }
        // checkAndHandleUrl only shows a toast or writes flags, so loading goes ahead even when it
        // reports no network.
        if (!TextUtils.isEmpty(url)) {
            checkAndHandleUrl(url!!)
            val webView = this.browser_layout.webView
            // If BrowserLayout has no WebView, nothing loads, but the activity stays open.
            if (webView != null) {
                webView.webViewClient = WebClient(this)
                webView.setOnCustomScrollChangeListener(WebScrollListener(webView, this))
                this.browser_layout.loadUrl(url)
            }

        } else {
            // With no URL the screen shows a toast and finishes; the listeners below are still
            // attached.
            showToast(getString(StringIds.tips_get_url_address_failed))
            finish()
        }
        this.tv_activity_back.setOnClickListener(this)
        this.iv_activity_quit.setOnClickListener(this)
    }

    private fun checkAndHandleUrl(url: String) {
        if (!ConnectivityUtils.isNetworkAvailable(activityContext)) {
            showToast(getString(StringIds.tips_network_error))
            return
        }
        // This flag is read before either branch writes a preference.
        val isHandleNetworkExceptionRequest = PrefStore.instance.getBoolean(StringDecoder.decode(""), false)
        // Each known URL sets its own stored flag. AppSettings is then enabled and a message
        // logged only when the flag read above and that URL's companion flag are both true. For
        // example, opening the user agreement with the first read false changes nothing in
        // AppSettings.
        if (url == ConfigKeys.instance.privacyPolicyUrl) {
            PrefStore.instance.putBoolean(StringDecoder.decode(""), true)
            val havePrimary = PrefStore.instance.getBoolean(StringDecoder.decode(""), false)
            if (isHandleNetworkExceptionRequest && havePrimary) {
                AppSettings.getLazyInstance().isEnabled = true
                AppSettings.getLazyInstance().logInfo(StringDecoder.decode(""))
            }

        } else if (url == ConfigKeys.instance.userAgreementUrl) {
            PrefStore.instance.putBoolean(StringDecoder.decode(""), true)
            val haveSecondary = PrefStore.instance.getBoolean(StringDecoder.decode(""), false)
            if (isHandleNetworkExceptionRequest && haveSecondary) {
                AppSettings.getLazyInstance().isEnabled = true
                AppSettings.getLazyInstance().logInfo(StringDecoder.decode(""))
            }
        }

    } 
    /**
     * The back button steps back in web history when it can, otherwise finishes; the quit icon
     * always finishes.
     */
    override fun onClick(view: View) {
        when (view.id) {
            IdRes.tv_activity_back -> {
                if (browser_layout != null && browser_layout.canGoBack()) {
                    browser_layout.goBack()
                } else {
                    finish()
                }
            }
            IdRes.iv_activity_quit -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // UpdateManager is reset before super.onDestroy, and the WebView is torn down after it,
        // along with FormatUtils' resources.
        UpdateManager.getLazyInstance().reset()
        super.onDestroy()
        FormatUtils.release(activityContext)
        if (browser_layout != null) {
            browser_layout.destroyDrawingCache()
            browser_layout.destroyWebView()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key mirrors the back button and consumes the event by returning true.
        return if (keyCode == KeyEvent.KEYCODE_BACK && browser_layout.canGoBack()) {
            browser_layout.goBack();
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        savedInstanceState?.let {
            this.title = it.getString(KEY_TITLE, getString(StringIds.recommend))
            // A missing URL key yields an empty string, which initViews treats as no URL, so it
            // shows a toast and finishes.
            this.url = it.getString(KEY_URL, "")
        }
    }

    fun isLoadFinished(): Boolean {
        return loadFinished
    }

    fun setLoadFinished(loadFinished: Boolean) {
        this.loadFinished = loadFinished
    }

    override fun onResume() {
        super.onResume()
        // Lets UpdateManager continue a pending install each time the screen returns to the
        // foreground.
        UpdateManager.getLazyInstance().onResumeInstall()
    }
}
