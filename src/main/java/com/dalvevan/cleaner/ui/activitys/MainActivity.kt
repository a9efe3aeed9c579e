/*
 * Runs the main screen. It attaches a presenter, loads storage and memory estimates, and builds a
 * ViewPager2 whose page count and bottom-tab visibility depend on the experiment variant. In
 * initViews it also posts a refresh runnable to the pager, subscribes a lifecycle listener to
 * AppStatusWatcher, logs an app-open event and preloads three ads. The back key does not finish
 * the activity: it moves the task to the background and sets exitPending, which onStop consumes to
 * scroll the first page to the top and select the home tab. onDestroy undoes the listener,
 * registry and presenter registrations.
 */
package com.dalvevan.cleaner.ui.activitys

import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.boost.main.ColorRes
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import ads.config.PosIds
import app.config.CacheEstimator
import app.config.PrefStore
import app.config.TipManager
import app.boost.main.format.ActivityRegistry
import app.format.DeviceUuid
import app.format.Logger
import app.boost.ui.AudioServiceLazy
import app.boost.ui.BackPressListener
import app.boost.ui.ConfigProvider
import app.boost.ui.MainLifecycleCallbacks
import app.boost.ui.MainRefreshRunnable
import app.boost.ui.PagerSelectionListener
import app.boost.ui.MainPermissionCallback
import app.ui.base.receiver.ReceiverActivity
import app.clean.adapter.FragmentTabAdapter
import app.home.ui.BaseCleanFragment
import app.home.ui.HomeFragment
import app.home.ui.MainFragment
import app.home.ui.MeFragment
import app.home.ui.SettingsFragment
import app.home.ui.ToolkitFragment
import app.update.model.MainView
import app.update.ui.MainPresenter
import app.files.watch.core.AppStatusWatcher
import permission.request.PermissionUtil
import app.ads.AdManagers
import app.analytics.event.tracker.EventTracker
import app.sdk.core.experiment.Experiment
import androidx.fragment.app.Fragment
import java.util.HashMap

class MainActivity : ReceiverActivity(), MainView, View.OnClickListener {
    /**
     * True only for experiment variant 101; it decides whether the bottom tabs are shown and
     * wired.
     */
    private var tabMode: Boolean = false
    /**
     * Set by the back key or through the companion accessor; read and cleared in onStop.
     */
    private var exitPending = false
    /**
     * Always page 0 of the pager. onStop casts it to BaseCleanFragment.
     */
    private var currentFragment: Fragment? = null
    private val logTag: String = MainActivity::class.java.simpleName
    /**
     * Created on first use, which only happens when a volume key is pressed.
     */
    private val audioManager: AudioManager by lazy(AudioServiceLazy(this))
    
    /**
     * Attached in initViews and detached in onDestroy, so it is bound for the activity's whole
     * visible lifetime.
     */
    private val presenter: MainPresenter by lazy(ConfigProvider)

    /**
     * The same instance is added and removed, so removeListener in onDestroy matches the earlier
     * addListener.
     */
    private val eventListener: MainLifecycleCallbacks = MainLifecycleCallbacks(this)

    companion object {
        // Static accessors that let code outside the class reach private state and the
        // first-launch check.
        @JvmStatic fun setExitPending(activity: MainActivity, pending: Boolean) { activity.exitPending = pending }
        @JvmStatic fun getLogTag(activity: MainActivity) = activity.logTag
        @JvmStatic fun refreshFirstLaunch(activity: MainActivity) = activity.checkFirstLaunch()
    }

    override fun getLayoutId(): Int =
        LayoutRes.activity_main

    override fun initViews() {
        Logger.logDebug(logTag, StringDecoder.decode(""))

        // Attaching first lets later steps rely on a bound presenter.
        presenter.attach(this)

        initManagers()
        // Must run before the tabMode check below, because this call is what sets tabMode.
        setupViewPager()

        if (tabMode) {
            // The programmatic click goes through onClick, which selects page 0 and colors the
            // tabs, giving an initial highlighted state.
            showBottomTabs()
            (findCachedView(IdRes.ll_home) as LinearLayout).performClick()
        }

        (findCachedView(IdRes.vp_content) as ViewPager2).post(MainRefreshRunnable(this))

        // Removed again in onDestroy.
        AppStatusWatcher.addListener(eventListener)

        logAppOpen()

        // Ads are only loaded here; their display happens elsewhere.
        AdManagers.getInterstitialAdManager().loadAd(activityContext, PosIds.resultPageInterstitialId)

        AdManagers.getNativeAdManager().loadAd(activityContext, PosIds.resultPageNativeId)
        AdManagers.getNativeAdManager().loadAd(activityContext, PosIds.backupNativeId)
    }

    // Android 10 及以上与以下申请的权限不同
    private fun requestRuntimePermission() {
        (if (Build.VERSION.SDK_INT >= 29) {
            // Both branches request through the same MainPermissionCallback; only the decoded
            // permission differs by SDK level.
            PermissionUtil.with(this).permission(StringDecoder.decode(""))
        } else {
            PermissionUtil.with(this).permission(StringDecoder.decode(""))
        }).request(MainPermissionCallback)
    }

    private fun setupViewPager() {
        // Page 0 is always the fragment from createFragment. Variant 101 appends pages 1 and 2,
        // matching the indices used by the tab clicks. Every other variant, including unlisted
        // ones, keeps a single page and tabMode stays false.
        val adapter = FragmentTabAdapter(this)
        val pager = findCachedView(IdRes.vp_content) as ViewPager2
        pager.adapter = adapter
        currentFragment = createFragment()

        adapter.addFragment(currentFragment!!)

        when (Experiment.variant.getVariant()) {
            100 -> tabMode = false
            101 -> {
                SettingsFragment().setShowBack(false)
                adapter.addFragment(ToolkitFragment.factory.create())
                adapter.addFragment(MeFragment.factory.create())
                tabMode = true
            }

            102 -> tabMode = false
            103 -> tabMode = false
            104 -> tabMode = false
        }
        // Swiping is disabled, so pages change only through setting currentItem.
        pager.isUserInputEnabled = false
        pager.registerOnPageChangeCallback(PagerSelectionListener(adapter))
        pager.currentItem = 0
    }

    private fun createFragment(): Fragment {
        // MainFragment when the experiment reports fragment mode, otherwise HomeFragment.
        return if (Experiment.variant.isFragmentMode()) {
            MainFragment()
        } else {
            HomeFragment()
        }
    }

    private fun logAppOpen() {
        // The event carries the device UUID under a decoded key.
        val installIdExtra = Bundle().apply {
            putString(
                StringDecoder.decode(""),
                DeviceUuid().getUuid()
            )
        }
        EventTracker.getInstance().logEvent(this, StringDecoder.decode(""), installIdExtra)
        Logger.logDebug(logTag, StringDecoder.decode(""))
    }

    private fun logResume() {
        // Logged on every onResume, including the first one after creation.
        EventTracker.getInstance().logEvent(this, StringDecoder.decode(""), null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // If TipManager shows a tip, the press is consumed and the activity stays in the
                // foreground.
                if (TipManager.showTipIfDue(this, BackPressListener(this))) {
                    return true // 返回键已被处理，不退出
                }
                moveTaskToBack(true)
                exitPending = true
                return true // 拦截返回，通过 moveTaskToBack 挂起到后台
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Volume keys adjust the music stream with the system volume UI and are consumed.
                // Any other key falls through to super.
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
                )
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        Logger.logDebug(logTag, StringDecoder.decode(""))
        super.onNewIntent(intent)
        // Reloads the estimates so values are refreshed when an existing instance receives a new
        // intent.
        initManagers()
    }

    override fun onResume() {
        super.onResume()
        logResume()
    }

    override fun onStop() {
        super.onStop()
        // Runs only after a back press has backgrounded the task. It scrolls the first page to the
        // top and selects the home tab, so a later return starts at home. Clearing the flag limits
        // this to once per back press.
        if (exitPending) {
            (currentFragment as BaseCleanFragment).scrollToTop()
            (findCachedView(IdRes.ll_home) as LinearLayout).performClick()
            exitPending = false
        }
    }

    override fun onDestroy() {
        // Unregistration happens before super.onDestroy.
        AppStatusWatcher.removeListener(eventListener)
        ActivityRegistry.of(this).unregister()
        presenter.detach()
        super.onDestroy()
    }

    /**
     * 初始化存储和内存管理器
     */
    private fun initManagers() {
        // Five independent loads on the shared CacheEstimator instance; called from both initViews
        // and onNewIntent.
        val cacheEstimator = CacheEstimator.getInstance()
        cacheEstimator.loadStorageGb()
        cacheEstimator.loadSinceCleanMinutes()
        cacheEstimator.loadFreeRamMb()
        cacheEstimator.loadTotalRamMb()
        cacheEstimator.loadSinceBoostMinutes()
    }

    private fun showBottomTabs() {
        // Shows the divider and the tab bar, then routes all three tab clicks to onClick.
        findCachedView(IdRes.v_line)!!.visibility = View.VISIBLE

        (findCachedView(IdRes.ll_tab) as LinearLayout).visibility = View.VISIBLE

        (findCachedView(IdRes.ll_home) as LinearLayout).setOnClickListener(this)
        (findCachedView(IdRes.ll_tookit) as LinearLayout).setOnClickListener(this)
        (findCachedView(IdRes.ll_mine) as LinearLayout).setOnClickListener(this)
    }

    // 仅在首次启动时申请一次权限
    fun checkFirstLaunch() {
        // The flag defaults to true when absent. On the first call it is written as false before
        // the permission request, so later calls skip the request.
        val prefs = PrefStore.instance
        prefs.load()
        if (prefs.getBoolean(StringDecoder.decode(""), true)) {
            prefs.load()
            prefs.putBoolean(StringDecoder.decode(""), false)
            requestRuntimePermission()
        }
    }

    override fun onClick(v: View?) {


        // The tab ids map to pages 0, 1 and 2, and each logs its own decoded event name.
        when (v?.id) {
            IdRes.ll_home -> {
                (findCachedView(IdRes.vp_content) as ViewPager2).currentItem = 0
                logEvent(StringDecoder.decode(""))
            }

            IdRes.ll_tookit -> {
                (findCachedView(IdRes.vp_content) as ViewPager2).currentItem = 1
                logEvent(StringDecoder.decode(""))
            }

            IdRes.ll_mine -> {
                (findCachedView(IdRes.vp_content) as ViewPager2).currentItem = 2
                logEvent(StringDecoder.decode(""))
            }
        }

        // Runs for every click, even one whose id matched no tab.
        updateTabSelection(v)
    }

    private fun logEvent(eventName: String) {
        EventTracker.getInstance().logEvent(this, eventName, null)
    }

    private fun updateTabSelection(selectedView: View?) {
        // Each child of the tab bar is treated as a ViewGroup with an icon at index 0 and a label
        // at index 1. The clicked tab gets color_6726FF and every other tab gets color_909090.
        val viewGroup = selectedView ?: return

        for (child in (findCachedView(IdRes.ll_tab) as LinearLayout).children) {
            if (child == viewGroup) {
                (child as ViewGroup).getChildAt(0).let { imageView ->
                    (imageView as ImageView).setColorFilter(
                        resources.getColor(
                            ColorRes.color_6726FF, null
                        )
                    )
                }

                (child.getChildAt(1)).let { textView ->
                    (textView as TextView).setTextColor(
                        resources.getColor(
                            ColorRes.color_6726FF,
                            null
                        )
                    )
                }
            } else {
                (child as ViewGroup).getChildAt(0).let { imageView ->
                    (imageView as ImageView).setColorFilter(
                        resources.getColor(ColorRes.color_909090, null)
                    )
                }
                child.getChildAt(1).let { textView ->
                    (textView as TextView).setTextColor(
                        resources.getColor(ColorRes.color_909090, null)
                    )
                }
            }
        }


    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Same lazy id-to-view map as in AboutUsActivity: null lookups are not cached and are repeated
     * on later calls.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        return viewCache!!.getOrPut(resId) { findViewById(resId) }
    }

}
