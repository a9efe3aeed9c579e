/*
 * Runs a privacy-clean screen. On view setup it logs two events, preloads an interstitial and a
 * native ad for the result page, fetches the clipboard service and starts a looping Lottie
 * animation. It then posts a ClipboardClearRunnable to the animation view and schedules a
 * ResetTimerTask for 3000 ms later. Both helpers are handed this activity, and the companion
 * functions forward to its timer, clipboard manager, showCleanAnimation and openResultPage.
 * showCleanAnimation switches to a one-shot animation with an AnimationEndListener, and
 * openResultPage records the clean time before opening ResultPageActivity with the three result
 * fields.
 */
package com.dalvevan.cleaner.ui.activitys

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

import app.ads.AdManagers
import app.sdk.ads.util.AdsUtil
import ads.config.PosIds
import app.boost.ui.AnimationEndListener
import app.boost.ui.ClipboardClearRunnable
import app.boost.ui.FinishClickListener
import app.boost.ui.ResetTimerTask
import app.cleaner.tips.TipScheduler
import app.config.CleanTimeStore
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.ui.base.receiver.ReceiverActivity

import java.util.Timer

class PrivacyCleanActivity : ReceiverActivity() {

    /**
     * The title, count and finished flag passed on to the result page keep these defaults unless
     * restoreState finds a saved bundle.
     */
    private var resultTitle = StringDecoder.decode("")
    private var resultCount = 1
    private var cleanFinished = false
    var timer: Timer? = null
    var clipboardManager: ClipboardManager? = null
    /**
     * Each of these getters calls findViewById on every access, so none holds a cached view and
     * none is usable before the layout is set.
     */
    private val lottieView get() = findViewById<LottieAnimationView>(IdRes.lottieView)
    private val tv_progress get() = findViewById<TextView>(IdRes.tv_progress)
    private val rl_pc_top_bar get() = findViewById<View>(IdRes.rl_pc_top_bar)

    companion object {
        // Launches this screen from any Context, passing the title as an Int extra and the
        // finished flag as a Boolean extra.
        fun start(context: Context, title: Int, cleanFinished: Boolean) {
            val starter = Intent(context, PrivacyCleanActivity::class.java)
            starter.putExtra(StringDecoder.decode(""), title)
            starter.putExtra(StringDecoder.decode(""), cleanFinished)
            context.startActivity(starter)
        }

        fun getTimer(activity: PrivacyCleanActivity) = activity.timer

        fun getClipboardManager(activity: PrivacyCleanActivity) = activity.clipboardManager

        fun onAnimationDone(activity: PrivacyCleanActivity) = activity.showCleanAnimation()

        fun onTimerFinished(activity: PrivacyCleanActivity) = activity.openResultPage()
    }

    override fun getLayoutId() = LayoutRes.activity_privacy_clean

    override fun initViews() {
        AdsUtil.logEvent(activityContext, StringDecoder.decode(""))
        AdsUtil.logEvent(activityContext, StringDecoder.decode(""))

        AdManagers.getInterstitialAdManager().load(
            activityContext,
            PosIds.resultPageInterstitialId
        )
        AdManagers.getNativeAdManager().load(activityContext, PosIds.resultPageNativeId)

        // Assigned before startCleaning hands this activity to the posted runnable and the timer
        // task; the nullable cast keeps a null service result as null instead of throwing.
        clipboardManager = getSystemService(StringDecoder.decode("")) as ClipboardManager?
        startCleaning()
        findViewById<View>(IdRes.iv_back).setOnClickListener(FinishClickListener(this))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // Only a non-null saved bundle overrides the fields, and any missing key falls back to 1
        // or false.
        savedInstanceState?.let {
            resultTitle = it.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            resultCount = it.getInt(StringDecoder.decode(""), 1)
            cleanFinished = it.getBoolean(StringDecoder.decode(""), false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun startCleaning() {
        lottieView.visibility = View.VISIBLE
        lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        lottieView.setAnimation(StringDecoder.decode(""))
        // A repeat count of -1 makes Lottie loop this animation until showCleanAnimation sets it
        // to 0.
        lottieView.repeatCount = -1
        tv_progress.text = resources.getString(StringIds.privacy_cleanning)
        // post queues the runnable on the UI thread, so it runs after this setup step returns.
        lottieView.post(ClipboardClearRunnable(this))
        timer = Timer()
        // java.util.Timer runs the task once, on its own background thread, about 3000 ms after
        // scheduling.
        timer?.schedule(ResetTimerTask(this@PrivacyCleanActivity), 3000)
    }

    fun showCleanAnimation() {
        rl_pc_top_bar.visibility = View.GONE
        tv_progress.text = ""
        lottieView.visibility = View.VISIBLE
        // With a repeat count of 0 the animation plays once, so it actually ends and the listener
        // added below gets its end callback.
        lottieView.setRepeatCount(0)
        lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        lottieView.setAnimation(StringDecoder.decode(""))
        lottieView.addAnimatorListener(AnimationEndListener(this@PrivacyCleanActivity))
        lottieView.playAnimation()
    }

    fun openResultPage() {
        launchResultPage()
    }

    private fun launchResultPage() {
        // The clean time is stored before the history entry and navigation, so it is recorded even
        // if the result page fails to open.
        CleanTimeStore.getInstance().setNotifyTime(System.currentTimeMillis())

        TipScheduler.getInstance().addToHistory(StringDecoder.decode(""))

        val bundle = Bundle()
        bundle.putString(StringDecoder.decode(""), resultTitle)
        bundle.putInt(StringDecoder.decode(""), resultCount)
        bundle.putBoolean(StringDecoder.decode(""), cleanFinished)
        openActivityWithExtras(
            ResultPageActivity::class.java,
            bundle
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a ResetTimerTask that has not yet run from firing after destruction;
        // clearing the field makes getTimer return null afterwards.
        timer?.cancel()
        timer = null

        if (lottieView.isAnimating) {
            lottieView.clearAnimation()
        }
    }
}
