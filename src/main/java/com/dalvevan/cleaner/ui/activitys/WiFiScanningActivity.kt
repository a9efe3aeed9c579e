/*
 * Runs a timed Wi‑Fi scan screen and then hands off to the result page. initView attaches the back
 * button, builds the ad loader, starts a Timer-driven step sequence with two Lottie animations and
 * preloads the result-page ads. Companion helpers give outside classes reach into private state
 * and methods. showResult destroys the loader and inflates the result stub; openResultPage saves
 * the current SSID to history and opens ResultPageActivity with the launch extras. onDestroy stops
 * the timer, the animations and the loader.
 */
package com.dalvevan.cleaner.ui.activitys

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import core.adsdk.nativead.loader.AdLoader
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import ads.config.PosIds
import app.config.CleanTimeStore
import app.config.PrefStore
import app.cleaner.tips.TipScheduler
import app.boost.ui.LoggingScanCallback
import app.boost.ui.ScanProgressTask
import app.boost.ui.WiFiFinishClickListener
import app.boost.ui.WifiAnimEndListener
import app.ui.base.receiver.ReceiverActivity
import app.format.Logger
import app.ads.AdManagers
import app.sdk.ads.util.AdsUtil
import permission.request.PermissionUtil
import kotlin.jvm.internal.Ref
import java.util.HashMap
import java.util.Timer

class WiFiScanningActivity : ReceiverActivity() {
    /**
     * Created in startScanAnimation and cancelled in onDestroy, so no step task outlives the
     * screen.
     */
    private var scanTimer: Timer? = null
    private var resultAnimationView: LottieAnimationView? = null
    /**
     * Defaults to 1 until parseExtras reads the launch extra, then is passed unchanged to the
     * result page.
     */
    private var resultType = 1
    private var isSecure = false

    // 缓存findViewById
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Kotlin getOrPut treats a stored null as missing, so an id that resolves to no view is looked
     * up again on each call. A view of the wrong type yields null through the safe cast instead of
     * throwing.
     */
    private fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = HashMap()
        @Suppress("UNCHECKED_CAST")
        return viewCache!!.getOrPut(id) { findViewById<T>(id) } as? T
    }

    private var adLoader: AdLoader? = null

    companion object {
        /**
         * The type and secure flag written here are read back by parseExtras under the same
         * decoded keys.
         */
        fun start(context: Context, type: Int, secure: Boolean) {
            val intent = Intent(context, WiFiScanningActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), type)
            intent.putExtra(StringDecoder.decode(""), secure)
            context.startActivity(intent)
        }

        /**
         * These helpers expose private members to callers outside this class.
         */
        fun getScanTimer(activity: WiFiScanningActivity) = activity.scanTimer

        fun showResultFrom(activity: WiFiScanningActivity) = activity.showResult()

        fun getStepText(activity: WiFiScanningActivity, seq: Int) = activity.formatStepText(seq)

        fun getLottieView(activity: WiFiScanningActivity) = activity.resultAnimationView

        fun openResultPageFrom(activity: WiFiScanningActivity) = activity.openResultPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = LayoutRes.activity_wifi_scanning

    override fun onDestroy() {
        super.onDestroy()
        adLoader?.destroy()
        scanTimer?.cancel()
        // Both scan animations are stopped in case the activity closes mid-scan.
        findCachedView<LottieAnimationView>(IdRes.lottie_scan_progress)?.cancelAnimation()
        findCachedView<LottieAnimationView>(IdRes.lottie_scan_content)?.cancelAnimation()
        resultAnimationView?.cancelAnimation()
    }

    override fun initView() {
        (findCachedView<View>(IdRes.iv_back) as androidx.appcompat.widget.AppCompatImageView).setOnClickListener(WiFiFinishClickListener(this))

        // Must run before startScanAnimation, because that method attaches a listener through
        // adLoader?. and would skip it silently if the loader were still null.
        initAdLoader()

        startScanAnimation()

        setupAds()
    }

    fun initAdLoader() {
        adLoader = AdLoader.AdLoaderBuilder(model)
            .build()
    }

    fun isPermissionGranted(): Boolean {
        return PermissionUtil.hasPermission(model, StringDecoder.decode(""))
    }

    /**
     * Five base steps, plus one network-name step when an SSID is readable. The 4000 ms are split
     * evenly with integer division: 5 steps give 800 ms each, and 6 steps give 666 ms each. The
     * list is never empty, so the division cannot be by zero.
     */
    fun startScanAnimation() {
        val baseSteps = mutableListOf(
            getString(StringIds.scan_wifi_auth),
            getString(StringIds.scan_arp_spoofing),
            getString(StringIds.scan_ssl_stripping),
            getString(StringIds.scan_ssl_splitting),
            getString(StringIds.scan_dns_spoofing)
        )

        var wifiSSID = ""
        // Without the permission, no SSID is read and no network-name step is added.
        val hasPermission = isPermissionGranted()
        if (hasPermission) {
            wifiSSID = getWifiSsid()
        }
        if (!TextUtils.isEmpty(wifiSSID)) {
            val prefix = getString(StringIds.network_name)
            baseSteps.add(0, prefix + wifiSSID)
        }

        // 计算需要的步骤数量
        val totalSteps = baseSteps.size

        // 计算延迟：4秒走完所有步骤
        val totalDuration = 4000L // 4秒 = 4000毫秒
        val delay = totalDuration / totalSteps // 计算每个步骤的延迟

        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + totalSteps + StringDecoder.decode("") + delay)

        // The counter lives in a Ref.IntRef so that ScanProgressTask can advance it across runs.
        // The task runs on the Timer's background thread, first at once and then every delay ms.
        val seq = Ref.IntRef()
        seq.element = 0
        scanTimer = Timer()
        scanTimer?.schedule(ScanProgressTask(this, seq, totalSteps, baseSteps), 0, delay)

        findCachedView<LottieAnimationView>(IdRes.lottie_scan_progress)?.playAnimation()
        findCachedView<LottieAnimationView>(IdRes.lottie_scan_content)?.playAnimation()

        attachAdListener()
    }

    /**
     * Steps 1 to 8 give a decoded prefix, the number and a decoded suffix. Any other value gives
     * an empty string.
     */
    private fun formatStepText(seq: Int): String{
        return when(seq) {
            1 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            2 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            3 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            4 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            5 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            6 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            7 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            8 -> StringDecoder.decode("") + seq + StringDecoder.decode("")
            else -> ""
        }
    }

    fun attachAdListener(){
        adLoader?.addListener(LoggingScanCallback(this))
    }

    fun inflateResultView() {
        try {
            // A missing stub, or a stub already inflated, throws here. The exception is caught,
            // and resultAnimationView stays as it was.
            val vsResult = findViewById<ViewStub>(IdRes.vs_result)
            val resultView = vsResult.inflate()
            resultAnimationView = resultView.findViewById(IdRes.lottie_scan_result)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With no animation view, the result page opens at once so the flow cannot stall;
        // otherwise WifiAnimEndListener takes over.
        if (resultAnimationView == null) {
            openResultPage()
        } else {
            resultAnimationView?.addAnimatorListener(WifiAnimEndListener(this))
        }
    }

    fun setupAds() {
        AdsUtil.logEvent(activityContext, StringDecoder.decode(""))

        AdsUtil.logEvent(activityContext, StringDecoder.decode(""))

        // Preloads both result-page ads during the scan.
        AdManagers.interstitialManager().load(activityContext, PosIds.resultPageInterstitialId)
        AdManagers.nativeManager().load(activityContext, PosIds.resultPageNativeId)
    }

    private fun showResult() {
        // The scan-time loader is destroyed before the result view appears.
        adLoader?.destroy()
        inflateResultView()
    }

    private fun openResultPage() {
        // History is saved even when the activity is already destroyed; only the launch is
        // skipped.
        saveWifiHistory()

        if (!isDestroyed) {
            val data = Bundle()
            data.putString(StringDecoder.decode(""), StringDecoder.decode(""))
            data.putInt(StringDecoder.decode(""), resultType)
            data.putBoolean(StringDecoder.decode(""), isSecure)
            openActivity(ResultPageActivity::class.java, data)
        }
    }

    fun saveWifiHistory() {
        val clock = CleanTimeStore.getInstance()
        clock.memoryTime = System.currentTimeMillis()
        TipScheduler.getInstance().addToHistory(StringDecoder.decode(""))

        val networks = StringBuilder()
        val store = PrefStore.instance
        store.ensureLoaded()
        // A history that is empty or a null SSID ends the method before anything is written, after
        // the time and the tip entry are recorded.
        val savedHistory = store.getString(StringDecoder.decode(""), "")
        val wifiSSID = getWifiSsid()
        if (TextUtils.isEmpty(wifiSSID) || wifiSSID == WifiManager.UNKNOWN_SSID) {
            return
        }

        // The history is one string joined by a decoded separator: saved "A" plus new "B" becomes
        // "A", then the separator, then "B".
        if (!TextUtils.isEmpty(savedHistory)) {
            networks.append(savedHistory).append(StringDecoder.decode(""))
        }
        // contains is a substring test, so an SSID that appears anywhere in the saved text is not
        // appended. A null history writes nothing.
        if (savedHistory != null && !savedHistory.contains(wifiSSID)) {
            networks.append(wifiSSID)
            store.ensureLoaded()
            store.putString(StringDecoder.decode(""), networks.toString())
        }
    }

    override fun parseExtras(extras: Bundle?) {
        super.parseExtras(extras)
        if (extras != null) {
            // Missing extras keep the defaults of 1 and false.
            resultType = extras.getInt(StringDecoder.decode(""), 1)
            isSecure = extras.getBoolean(StringDecoder.decode(""), false)
        }
    }

    fun getWifiSsid():String{
        var wifiSSID = ""
        try {
            val wifiManager =
                model.getSystemService(StringDecoder.decode("")) as WifiManager
            val wifiInfo: WifiInfo = wifiManager.connectionInfo
            // A null platform SSID fails the non-null String assignment. The exception is caught,
            // and "" is returned.
            wifiSSID = wifiInfo.ssid
            // Strips each occurrence of a decoded substring from the raw SSID.
            wifiSSID = wifiSSID.replace(StringDecoder.decode(""), "", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return wifiSSID
    }
}
