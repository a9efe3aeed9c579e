/*
 * Runs the animated speed-up screen for one scan type and then hands off to a result page or a
 * one-clean page. restoreState reads the scan type, source tag, mode and notification flag from
 * the launch bundle, and asks CleanTimeStore whether that type is ready. initViews depends on
 * those fields, so restoreState must run first. initViews either starts startAnimation or records
 * the result and jumps straight to the result page. startAnimation may start an async app load and
 * a one-second SpeedTickTask timer; startIconCycle cycles app icons on a second timer, and
 * playCompletionAnimation ends the run. Both timers, the Lottie view and the app list are shared
 * state that onDestroy tears down.
 */
package com.dalvevan.cleaner.ui.activitys

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import app.apps.AppItem
import app.ads.AdManagers
import ads.config.PosIds
import app.sdk.ads.util.AdsUtil
import app.analytics.event.tracker.EventTracker
import app.ads.common.utils.ActivityStateUtils
import app.cleaner.tips.TipScheduler
import app.config.CleanTimeStore
import app.config.PrefStore
import d.g.a.e.stats.Stats
import app.constants.Settings2
import app.format.Logger
import app.format.PackageLoader
import app.format.StorageUtils
import app.core.main.utils.IntervalUtils
import app.boost.ui.IconTimerTask
import app.boost.ui.ScanResultListener
import app.boost.ui.SpeedAnimEndListener
import app.boost.ui.SpeedAnimListener
import app.boost.ui.SpeedTickTask
import app.boost.ui.DismissDialogClickListener
import app.dialog.guide.PermissionGuideDialog
import app.core.main.R
import app.main.StringDecoder
import app.ui.base.receiver.ReceiverActivity

import com.blankj.utilcode.util.TimeUtils

import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.Collections
import java.util.Timer

import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Implements View.OnClickListener only for the top-left back icon, which initViews registers with
 * this activity as its listener.
 */
class IncreaseSpeedActivity : ReceiverActivity(), View.OnClickListener {
    /**
     * Static accessors let code outside the class read private fields, set pendingCount, animating
     * and apps, and call private steps such as startIconCycle and playCompletionAnimation; each
     * one only forwards to the given instance.
     */
    companion object {
        @JvmStatic fun getMaxCount(activity: IncreaseSpeedActivity) = activity.maxCount
        @JvmStatic fun getScanType(activity: IncreaseSpeedActivity) = activity.scanType
        @JvmStatic fun getMode(activity: IncreaseSpeedActivity) = activity.mode
        @JvmStatic fun isReady(activity: IncreaseSpeedActivity) = activity.isReady
        @JvmStatic fun isFromNotification(activity: IncreaseSpeedActivity) = activity.fromNotification
        @JvmStatic fun isDialogRequested(activity: IncreaseSpeedActivity) = activity.dialogRequested
        @JvmStatic fun getDialog(activity: IncreaseSpeedActivity) = activity.dialog
        @JvmStatic fun getAnimationTimer(activity: IncreaseSpeedActivity) = activity.animationTimer
        @JvmStatic fun getIconTimer(activity: IncreaseSpeedActivity) = activity.iconTimer
        @JvmStatic fun getPendingCount(activity: IncreaseSpeedActivity) = activity.pendingCount
        @JvmStatic fun setPendingCount(activity: IncreaseSpeedActivity, count: Int) {
            activity.pendingCount = count
        }
        @JvmStatic fun setAnimating(activity: IncreaseSpeedActivity, animating: Boolean) {
            activity.animating = animating
        }
        @JvmStatic fun setApps(activity: IncreaseSpeedActivity, apps: List<AppItem>) {
            activity.apps = apps.toMutableList()
        }
        @JvmStatic fun invokeStartIconCycle(activity: IncreaseSpeedActivity) = activity.startIconCycle()
        @JvmStatic fun invokeRecordCleanResult(activity: IncreaseSpeedActivity) = activity.recordCleanResult()
        @JvmStatic fun invokePlayCompletionAnimation(activity: IncreaseSpeedActivity) = activity.playCompletionAnimation()
        @JvmStatic fun invokeGoToResultPage(activity: IncreaseSpeedActivity) = activity.goToResultPage()
        @JvmStatic fun invokeOpenOneCleanPage(activity: IncreaseSpeedActivity) = activity.openOneCleanPage()
        @JvmStatic fun launchActivity(activity: IncreaseSpeedActivity, cls: Class<*>, extras: Bundle) = activity.launchActivity(cls, extras)
    }

    /**
     * Tick timer created in startAnimation for SpeedTickTask; onDestroy cancels it and sets it to
     * null.
     */
    private var animationTimer: Timer? = null
    /**
     * True only when the launch bundle's byte extra equals 2; it is passed on to the result and
     * one-clean pages.
     */
    private var fromNotification: Boolean = false
    private var adContainer: FrameLayout? = null
    /**
     * Icon-cycling timer created by startIconCycle; onDestroy cancels it.
     */
    private var iconTimer: Timer? = null
    /**
     * Set only in maybeShowDialog, just before the permission guide dialog is shown.
     */
    private var dialogRequested: Boolean = false
    private var dialog: Dialog? = null
    /**
     * Set to true just before the async app load starts. When startIconCycle finds no apps while
     * this is true, it counts a pending call instead of finishing.
     */
    private var animating: Boolean = false
    private var pendingCount = 0
    private var apps: MutableList<AppItem> = mutableListOf()
    /**
     * Stays true unless restoreState gets false from CleanTimeStore.isExpiredFor. While false,
     * startAnimation shows the rest animation and onBackPressed does nothing.
     */
    private var isReady = true
    /**
     * Candidate follow-up types built by filterPendingTypes; the list is never cleared, so each
     * call adds to what earlier calls left.
     */
    private var pendingTypes: MutableList<String> = mutableListOf()
    private var scanType: String = StringDecoder.decode("")
    private var sourceTag: String = ""
    /**
     * Entry mode from the launch bundle, default 1. Modes 2, 4 and 8 are logged as source 2, and
     * mode 14 suppresses the permission dialog.
     */
    private var mode = 1
    /**
     * Defaults to 5; only the first scan-type branch in initViews raises it to 6.
     */
    private var maxCount = 5
    private var subtitle: String = ""

    /**
     * Adds up to three candidate types, one for each Stats timestamp that isIntervalPassed accepts
     * with argument 2. It drops the current scanType, then, if more than one candidate is left,
     * removes one at random. Example: three added, one equal to scanType, leaves 2; then a random
     * index 0 or 1 is removed, leaving 1.
     */
    private fun filterPendingTypes() {
        if (IntervalUtils.isIntervalPassed(Stats.getSessionStart(), 2)) {
            pendingTypes.add(StringDecoder.decode(""))
        }
        if (IntervalUtils.isIntervalPassed(Stats.getFirstSeen(), 2)) {
            pendingTypes.add(StringDecoder.decode(""))
        }
        if (IntervalUtils.isIntervalPassed(Stats.getLastSeen(), 2)) {
            pendingTypes.add(StringDecoder.decode(""))
        }
        // Nothing qualified, so there is nothing to filter or thin out.
        if (pendingTypes.size == 0) return
        var containsScanType = false
        pendingTypes.forEach {
            if (android.text.TextUtils.equals(it, scanType)) {
                containsScanType = true
            }
        }
        if (containsScanType) {
            // remove drops only the first entry equal to scanType.
            pendingTypes.remove(scanType)
        }
        if (pendingTypes.size == 0) return
        if (pendingTypes.size > 1) {
            val index = Random.nextInt(pendingTypes.size)
            pendingTypes.removeAt(0 + index)
        }
    }

    /**
     * Maps scanType to a byte code for the exit event. Branches are checked in order, the first
     * match wins, and an unmatched type gives 0.
     */
    private fun getTypeCode(): Byte {
        when {
            TextUtils.equals(scanType, StringDecoder.decode("")) -> return 3
            TextUtils.equals(scanType, StringDecoder.decode("")) -> return 4
            TextUtils.equals(scanType, StringDecoder.decode("")) -> return 6
            TextUtils.equals(scanType, StringDecoder.decode("")) -> return 2
            TextUtils.equals(scanType, StringDecoder.decode("")) -> return 1
            TextUtils.equals(scanType, StringDecoder.decode("")) -> return 5
            TextUtils.equals(scanType, StringDecoder.decode("")) -> return 7
        }
        return 0
    }

    /**
     * Starts one icon cycle over the loaded apps, and only while the activity is alive.
     */
    private fun startIconCycle() {
        if (!ActivityStateUtils.isAlive(this)) return
        // With no apps there is nothing to cycle. If the load animation is still marked running,
        // the call is counted in pendingCount; otherwise the completion animation runs at once.
        if (apps.size == 0) {
            if (animating) {
                pendingCount += 1
            } else {
                playCompletionAnimation()
            }
            return
        }

        // Restarts the Lottie view with a fresh asset folder and animation for the icon phase.
        findViewById<LottieAnimationView>(R.id.lottieView)!!.clearAnimation()
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setImageAssetsFolder(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setAnimation(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.lottieView)!!.playAnimation()
        findViewById<ImageView>(R.id.iv_icon)!!.setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(R.drawable.ic_launcher_logo)
        // The first app's drawable replaces the launcher logo set on the line above. It is taken
        // before the shuffle, so the first icon shown is the list's original head.
        findViewById<ImageView>(R.id.iv_icon)!!.setImageDrawable(apps[0].icon)

        Collections.shuffle(apps)
        val currentApps: MutableList<AppItem> = mutableListOf()
        // Caps one cycle at eight apps, taken from the shuffled list, so the shown set is random
        // each time.
        if (apps.size > 8) {
            val subList: MutableList<AppItem> = ArrayList()
            for (i in 0..7) {
                subList.add(apps[i])
            }
            currentApps.addAll(subList)
        } else {
            currentApps.addAll(apps)
        }
        val totalDuration = 5000L

        val count = Ref.IntRef()
        // Spreads the 5000 ms evenly over the shown icons: 8 apps give 625 ms per tick and 3 apps
        // give 1666 ms. The size is at least 1 because the empty case returned earlier, so the
        // division cannot be by zero.
        var duration: Long = totalDuration / currentApps.size
        iconTimer = Timer()
        // IconTimerTask gets a fresh shared counter and runs first with no delay, then once every
        // duration.
        iconTimer!!.schedule(IconTimerTask(this, count, currentApps), 0, duration)
    }

    /**
     * Stores the current time in whichever of the four CleanTimeStore slots matches scanType,
     * checking in order with the first match winning. The type is added to TipScheduler history
     * even when no slot matches.
     */
    private fun recordCleanResult() {
        val now = System.currentTimeMillis()
        when{
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                CleanTimeStore.getInstance().setScanTime(now)
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                CleanTimeStore.getInstance().setJunkTime(now)
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                CleanTimeStore.getInstance().setBoostTime(now)
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                CleanTimeStore.getInstance().setCleanTime(now)
            }
        }
        TipScheduler.getInstance().addToHistory(scanType)
    }

    /**
     * Logs the exit event with the type code and a source byte. Example: mode 4 gives source 2,
     * and mode 14 gives source 1.
     */
    private fun logExitEvent() {
        val source = if (mode == 2 || mode == 4 || mode == 8) 2 else 1
        val type = getTypeCode()

        val b = Bundle()
        b.putByte(StringDecoder.decode(""), type)
        b.putByte(StringDecoder.decode(""), source.toByte())
        EventTracker.getInstance().logEvent(this, StringDecoder.decode(""), b)
    }

    /**
     * Shows the permission guide at most once per calendar day and at most three times in all, and
     * only while no URI permission is persisted. The timestamp and the incremented count are saved
     * before showing. Example: a stored count of 2 becomes 3, so every later call fails the
     * retryCount < 3 check.
     */
    private fun maybeShowDialog() {
        val prefs = PrefStore
        prefs.getInstance()
        val timestamp = prefs.getLong(StringDecoder.decode(""), 0)
        val retryCount = prefs.getInt(StringDecoder.decode(""), 0)
        if (!StorageUtils.hasPersistedUriPermission(this) && retryCount < 3 && !TimeUtils.isToday(timestamp)) {
            prefs.putLong(StringDecoder.decode(""), System.currentTimeMillis())
            prefs.putInt(StringDecoder.decode(""), retryCount + 1)
            dialogRequested = true
            showDialog()
        }
    }

    /**
     * Builds the dialog once and reuses it on later calls. It is non-cancelable, so it leaves only
     * through DismissDialogClickListener. Nothing is shown once the activity is finishing.
     */
    private fun showDialog() {
        if (!isFinishing) {
            if (dialog == null) {
                dialog = PermissionGuideDialog(this, DismissDialogClickListener(this))
                dialog?.setCancelable(false)
            }
            dialog?.show()
        }
    }

    /**
     * Without the Lottie view, the animation is skipped and the result page opens at once.
     * Otherwise the icon is hidden, the progress text is cleared, and the final animation plays
     * once with SpeedAnimEndListener attached.
     */
    private fun playCompletionAnimation() {
        if (findViewById<LottieAnimationView>(R.id.lottieView) == null) {
            goToResultPage()
            return
        }
        findViewById<ImageView>(R.id.iv_icon)!!.setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_progress)!!.setText("")
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setVisibility(View.VISIBLE)
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setRepeatCount(0)
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setImageAssetsFolder(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setAnimation(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.lottieView)!!.addAnimatorListener(SpeedAnimEndListener(this))
        findViewById<LottieAnimationView>(R.id.lottieView)!!.playAnimation()
    }

    private fun goToResultPage() {
        openResultPage()
    }

    /**
     * Sets up the rest-state animation for a type that is not ready: visible, no repeats, with
     * SpeedAnimListener attached.
     */
    private fun playRestAnimation() {
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setVisibility(View.VISIBLE)
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setImageAssetsFolder(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setAnimation(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.lottieView)!!.setRepeatCount(0)
        findViewById<LottieAnimationView>(R.id.lottieView)!!.addAnimatorListener(SpeedAnimListener(this))
    }

    /**
     * Refreshes pendingTypes, then opens ResultPageActivity with scanType, sourceTag, mode,
     * fromNotification and isReady as extras.
     */
    private fun openResultPage() {
        filterPendingTypes()
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode(""), scanType)
        bundle.putString(StringDecoder.decode(""), sourceTag)
        bundle.putInt(StringDecoder.decode(""), mode)
        bundle.putBoolean(StringDecoder.decode(""), fromNotification)
        bundle.putBoolean(StringDecoder.decode(""), isReady)
        openActivityWithExtras(ResultPageActivity::class.java, bundle)
    }

    private fun prepareLayout() {
    }

    /**
     * Sets the theme colour and progress text for the matching scan type. A type that is not ready
     * shows the rest text, prepares playRestAnimation and returns before any timer starts. Only
     * the first two branches set runAnimation, so only they start the async app load. The fourth
     * may prompt for storage permission unless mode is 14.
     */
    private fun startAnimation() {
        var runAnimation = false
        when {
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.color_fun_battery_saver_theme)
                )
                if (!isReady) {
                    findViewById<TextView>(R.id.tv_progress)!!.setText(getString(R.string.booster_rest))
                    playRestAnimation()
                    return
                } else {
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setImageAssetsFolder(StringDecoder.decode(""))
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setAnimation(StringDecoder.decode(""))
                    findViewById<TextView>(R.id.tv_progress)!!.setText(getString(R.string.power_saving))
                    runAnimation = true
                }
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.color_fun_cpu_cooler_theme)
                )
                if (!isReady) {
                    findViewById<TextView>(R.id.tv_progress)!!.setText(getString(R.string.booster_rest))
                    playRestAnimation()
                    return
                } else {
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setImageAssetsFolder(StringDecoder.decode(""))
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setAnimation(StringDecoder.decode(""))
                    findViewById<TextView>(R.id.tv_progress)!!.setText(getString(R.string.cpu_cooler_progress))
                    runAnimation = true
                }
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.color_fun_phone_booster_theme)
                )
                if (!isReady) {
                    findViewById<TextView>(R.id.tv_progress)!!.setText(getString(R.string.booster_rest))
                    playRestAnimation()
                    return
                } else {
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setImageAssetsFolder(StringDecoder.decode(""))
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setAnimation(StringDecoder.decode(""))
                    findViewById<TextView>(R.id.tv_progress)!!.setText(getString(R.string.scanning_your_phone_now))
                }
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.color_fun_junk_clean_theme)
                )
                if (!isReady) {
                    findViewById<TextView>(R.id.tv_progress)!!.setText(getString(R.string.booster_rest))
                    playRestAnimation()
                    return
                } else {
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setImageAssetsFolder(StringDecoder.decode(""))
                    findViewById<LottieAnimationView>(R.id.lottieView)!!.setAnimation(StringDecoder.decode(""))
                    if (mode != 14) {
                        maybeShowDialog()
                    }
                }
            }
        }
        if (runAnimation) {
            // animating is set before the load starts, so startIconCycle already sees the run as
            // in progress when the loaded apps come back.
            animating = true
            PackageLoader.loadAppInfoAsync(this, ScanResultListener(this))
        }
        // Also reached when no branch matches or runAnimation is false. SpeedTickTask first fires
        // after 200 ms and then every 1000 ms, with its own new counter.
        animationTimer = Timer()
        animationTimer?.schedule(SpeedTickTask(this, Ref.IntRef()), 200, 1000)
    }

    /**
     * Opens OneCleanActivity with the same core extras as the result page, plus an int extra of 4
     * written before mode.
     */
    private fun openOneCleanPage() {
        val b = Bundle()
        b.putString(StringDecoder.decode(""), scanType)
        b.putString(StringDecoder.decode(""), sourceTag)
        b.putInt(StringDecoder.decode(""), 4)
        b.putBoolean(StringDecoder.decode(""), fromNotification)
        b.putBoolean(StringDecoder.decode(""), isReady)
        b.putInt(StringDecoder.decode(""), mode)
        openActivityWithExtras(OneCleanActivity::class.java, b)
    }

    /**
     * Request 2001 is the storage-access result. The grant is saved only on RESULT_OK, but the
     * one-clean page opens either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                StorageUtils.persistUriPermission(this, data)
            }
            openOneCleanPage()
        }
    }

    /**
     * Back is ignored in the rest state and while the dialog is showing. Otherwise it logs the
     * exit, runs the default back handling, then opens MainActivity.
     */
    override fun onBackPressed() {
        if (!isReady) return
        if (dialog != null && dialog?.isShowing() == true) return
        logExitEvent()
        super.onBackPressed()
        openActivity(MainActivity::class.java)
    }

    /**
     * Only the left icon is handled. It logs the exit and opens MainActivity without calling the
     * default back handling.
     */
    override fun onClick(v: View?) {
        if (v?.getId() == R.id.iv_left_icon) {
            logExitEvent()
            openActivity(MainActivity::class.java)
        }
    }

    /**
     * The show-when-locked setting is applied before super.onCreate. API 28 and later use
     * setShowWhenLocked; older versions use the window flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= 28) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        super.onCreate(savedInstanceState)
        AdsUtil.logEvent(getActivityContext(), if (isReady) {
            StringDecoder.decode("")
        } else StringDecoder.decode(""))
        AdsUtil.logEvent(getActivityContext(), StringDecoder.decode(if (isReady) "" else ""))
        // Starts loading the result-page interstitial and native ads while this screen animates.
        AdManagers.getInterstitialAdManager().loadAd(getActivityContext(), PosIds.resultPageInterstitialId)
        AdManagers.getNativeAdManager().loadAd(getActivityContext(), PosIds.resultPageNativeId)
    }

    /**
     * Marks the three feature screens as opened, which is a one-way switch from false to true.
     */
    override fun onDestroy() {
        if (!Settings2.phoneBoosterOpened) {
            Settings2.phoneBoosterOpened = true
        }
        if (!Settings2.junkCleanOpened) {
            Settings2.junkCleanOpened = true
        }
        if (!Settings2.batterySaverOpened) {
            Settings2.batterySaverOpened = true
        }
        // Stops the Lottie animation and cancels both timers so no further scheduled ticks run
        // against this destroyed activity.
        if (findViewById<LottieAnimationView>(R.id.lottieView)!!.isAnimating()) {
            findViewById<LottieAnimationView>(R.id.lottieView)!!.cancelAnimation()
        }
        if (animationTimer != null) {
            animationTimer?.cancel()
        }
        animationTimer = null
        if (adContainer != null) {
            adContainer?.removeAllViews()
        }
        adContainer = null
        if (iconTimer != null) {
            iconTimer?.cancel()
        }
        iconTimer = null
        // Clears the shared app list, so a late icon cycle finds it empty.
        apps.clear()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_increase_speed
    }

    /**
     * Binds the ad container and back icon, and picks the subtitle by exact match on scanType.
     * Each of the four known types shows the animation container and starts startAnimation; only
     * the first also raises maxCount to 6.
     */
    override fun initViews() {
        adContainer = findViewById<FrameLayout>(R.id.fl_ad_incre)
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener(this)
        subtitle = when(scanType) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        when {
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                prepareLayout()
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setVisibility(View.VISIBLE)
                findViewById<LottieAnimationView>(R.id.lottieView)!!.setVisibility(View.VISIBLE)
                maxCount = 6
                startAnimation()
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                prepareLayout()
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setVisibility(View.VISIBLE)
                findViewById<LottieAnimationView>(R.id.lottieView)!!.setVisibility(View.VISIBLE)
                startAnimation()
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                prepareLayout()
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setVisibility(View.VISIBLE)
                findViewById<LottieAnimationView>(R.id.lottieView)!!.setVisibility(View.VISIBLE)
                startAnimation()
            }
            TextUtils.equals(scanType, StringDecoder.decode("")) -> {
                prepareLayout()
                findViewById<RelativeLayout>(R.id.containerAnim)!!.setVisibility(View.VISIBLE)
                findViewById<LottieAnimationView>(R.id.lottieView)!!.setVisibility(View.VISIBLE)
                startAnimation()
            }
            else -> {
                recordCleanResult()
                goToResultPage()
            }
        }
    }

    /**
     * A null bundle leaves every field at its default, so isReady stays true.
     */
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        if (bundle != null) {
            scanType = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            sourceTag = bundle.getString(StringDecoder.decode(""), "")
            // The byte extra defaults to 1, so fromNotification is false unless the sender passed
            // exactly 2.
            fromNotification = bundle.getByte(StringDecoder.decode(""), 1.toByte()) != null && bundle.getByte(StringDecoder.decode(""), 1.toByte()) == 2.toByte()
            mode = bundle.getInt(StringDecoder.decode(""), 1)
            Logger.logInfo(StringDecoder.decode("") + scanType)
            Logger.logInfo(StringDecoder.decode("") + sourceTag)
            Logger.logInfo(StringDecoder.decode("") + fromNotification)
            Logger.logInfo(StringDecoder.decode("") + mode)
            // isReady takes CleanTimeStore's isExpiredFor answer for this scanType; false puts the
            // screen into the rest state.
            isReady = CleanTimeStore.getInstance().isExpiredFor(scanType)
        }
    }

}
