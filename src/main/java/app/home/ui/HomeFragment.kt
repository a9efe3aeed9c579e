/*
 * Home screen built from three card layouts that a HomeLayoutAdjuster places into the fragment's
 * view. It then keeps each cleaner card's normal or urgent look in step with the times in
 * CleanTimeStore. Cards are built before click listeners are wired, and the states are computed
 * again on each resume, including when a hidden fragment is shown again. Every click passes
 * through ClickFilter, logs a key through trackAction and then opens the matching feature or
 * activity.
 */
package app.home.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.common.click.ClickFilter
import app.config.CleanTimeStore
import app.dialog.callback.DialogCallback
import app.format.ActivityBinding
import app.home.cleaner.HomeLayoutAdjuster
import app.home.cleaner.left.LeftCardLayout
import app.home.cleaner.middle.MiddleCardLayout
import app.home.fragment.BottomCardLayout
import app.home.layout.HomeLayoutBase
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.ui.cleaner.card.CleanerBaseView
import app.ui.cleaner.header.HeaderView
import app.ui.cleaner.settings.SettingsCardView
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity
import com.dalvevan.cleaner.ui.activitys.SettingsActivity

class HomeFragment : BaseCleanFragment(), View.OnClickListener, DialogCallback {
    private val tag = HomeFragment::class.java.simpleName
    private val binding by lazy { ActivityBinding.create(requireActivity()) }

    /**
     * These three fields stay null until initHelpers fills them, and every use goes through a safe
     * call, so before setup the use does nothing.
     */
    private var lottieCard: HeaderView? = null
    private var settingsCard: SettingsCardView? = null
    private var cleanerItems: CleanerBaseView? = null

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_home
    }

    /**
     * The order matters: setClickListeners reads the card fields, so calling it before setupCards
     * would leave every listener unset.
     */
    override fun setupViews() {
        setupCards()

        setClickListeners()
    }

    /**
     * This does nothing if the fragment's view has not been created yet.
     */
    override fun scrollToTop() {
        val nsView = view?.findViewById<NestedScrollView>(IdRes.container)
        nsView?.scrollTo(0, 0)
    }

    /**
     * One listener, this fragment, serves every card view, and onClick tells the views apart by
     * their id.
     */
    private fun setClickListeners() {
        settingsCard?.settingButton?.setOnClickListener(this)
        lottieCard?.titleView?.setOnClickListener(this)
        lottieCard?.animationView?.setOnClickListener(this)
        cleanerItems?.junkCleanLayout?.setOnClickListener(this)
        cleanerItems?.phoneBoosterLayout?.setOnClickListener(this)
        cleanerItems?.saveBatteryLayout?.setOnClickListener(this)
        cleanerItems?.cpuCoolerLayout?.setOnClickListener(this)
        cleanerItems?.wifiSecurityLayout?.setOnClickListener(this)
        cleanerItems?.virusScanLayout?.setOnClickListener(this)
        cleanerItems?.clipboardPrivacyLayout?.setOnClickListener(this)
    }

    /**
     * The adjuster gets three new card layouts, the activity and four container views looked up in
     * the fragment view; any of these may be null. Afterwards its middle, left and bottom cards
     * become the header, settings and cleaner item fields. This needs the fragment view to exist.
     */
    private fun initHelpers() {
        val homeLayoutHelper: HomeLayoutBase = HomeLayoutAdjuster()
        homeLayoutHelper.setupViews(
            LeftCardLayout(),
            MiddleCardLayout(),
            BottomCardLayout(),
            activity,
            view?.findViewById<NestedScrollView>(IdRes.container),
            view?.findViewById<ConstraintLayout>(IdRes.root_constraint),
            view?.findViewById<RelativeLayout>(IdRes.rl_header),
            view?.findViewById<ConstraintLayout>(IdRes.ll_item_fun)
        )
        lottieCard = homeLayoutHelper.middleCard
        settingsCard = homeLayoutHelper.leftCard
        cleanerItems = homeLayoutHelper.bottomCard
    }

    fun setupCards() {
        initHelpers()


        refreshItems()
    }

    /**
     * The junk and booster cards turn urgent when their last clean time is not today, and
     * pendingCount counts how many of those two are urgent. The virus scan card depends on that
     * count.
     */
    private fun refreshItems() {
        cleanerItems?.junkCleanLayout?.setBackgroundResource(DrawableIds.home_item_card_bg_mask)
        // number of cleanups (junk, boost) not yet done today
        var pendingCount = 0
        if (DateUtils.isToday(CleanTimeStore.getInstance().junkTime)) {
            cleanerItems?.showJunkCleanNormal()
            pendingCount = 0
        } else {
            pendingCount = 1
            cleanerItems?.showJunkCleanUrgent()
        }
        // The result of this expiry check picks between calling onStop and onRefresh on the
        // cleaner items view.
        if (CleanTimeStore.getInstance()
                .isExpiredFor(StringDecoder.decode(""))
        ) {
            cleanerItems?.onStop()
        } else {
            cleanerItems?.onRefresh()
        }
        if (DateUtils.isToday(CleanTimeStore.getInstance().boostTime)) {
            cleanerItems?.showPhoneBoosterNormal()
        } else {
            cleanerItems?.showPhoneBoosterUrgent()
            pendingCount++
        }
        if (CleanTimeStore.getInstance()
                .isExpiredFor(StringDecoder.decode(""))
        ) {
            cleanerItems?.onDestroy()
        } else {
            cleanerItems?.onSelect()
        }
        // The virus scan card is urgent only when fewer than two cleanups are pending and no scan
        // happened today. Example: junk done today and booster not gives pendingCount 1, so an
        // overdue scan shows urgent. With both pending, pendingCount is 2, so the scan card shows
        // normal even when the scan is overdue.
        if (pendingCount < 2 && !DateUtils.isToday(CleanTimeStore.getInstance().scanTime)) {
            cleanerItems?.showVirusScanUrgent()
        } else {
            cleanerItems?.showVirusScanNormal()
        }
        // The battery, CPU, Wi-Fi and clipboard cards each follow only their own expiry check, not
        // pendingCount.
        if (CleanTimeStore.getInstance().isExpiredFor(StringDecoder.decode(""))) {
            cleanerItems?.showSaveBatteryUrgent()
        } else {
            cleanerItems?.showSaveBatteryNormal()
        }
        if (CleanTimeStore.getInstance()
                .isExpiredFor(StringDecoder.decode(""))
        ) {
            cleanerItems?.showCpuCoolerUrgent()
        } else {
            cleanerItems?.showCpuCoolerNormal()
        }
        if (CleanTimeStore.getInstance().isExpiredFor(StringDecoder.decode(""))) {
            cleanerItems?.showWifiSecurityUrgent()
        } else {
            cleanerItems?.showWifiSecurityNormal()
        }
        if (CleanTimeStore.getInstance()
                .isExpiredFor(StringDecoder.decode(""))
        ) {
            cleanerItems?.showClipboardPrivacyUrgent()
        } else {
            cleanerItems?.showClipboardPrivacyNormal()
        }

    }

    /**
     * Repeated fast clicks on the same id are dropped. After that, the first branch whose card id
     * equals the clicked id wins.
     */
    override fun onClick(view: View?) {
        if (ClickFilter.isFastClick(view?.id)) {
            return
        }
        when (view?.id) {
            cleanerItems?.phoneBoosterId -> {
                trackAction(2)
                this.openPhoneBooster()
            }
            // A click on the header animation does the same as a click on the virus scan card: key
            // 8 and a storage permission request with the flag set to true.
            lottieCard?.lottieCleanerId -> { // animation
                trackAction(8)
                this.requestStoragePermission(1, true)
            }
            cleanerItems?.junkCleanId -> {
                trackAction(1)
                // Junk clean uses the same permission request as virus scan, but with the flag set
                // to false.
                this.requestStoragePermission(1, false)
            }
            cleanerItems?.saveBatteryId -> {
                trackAction(3)
                this.openBatterySaver()
            }
            cleanerItems?.cpuCoolerId -> {
                trackAction(4)
                this.openCpuCooler()
            }
            settingsCard?.ivSettingId -> {
                // Opening settings logs no analytics key.
                openActivity(SettingsActivity::class.java)
            }
            cleanerItems?.virusScanId -> {
                trackAction(8)
                this.requestStoragePermission(1, true)
            }
            cleanerItems?.wifiSecurityId -> {
                trackAction(6)
                this.openWifiScan()
            }
            cleanerItems?.clipboardPrivacyId -> {
                trackAction(7)
                this.openActivityWithExtras(PrivacyCleanActivity::class.java, Bundle())
            }
            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The header animation is cancelled so it does not keep running once the fragment is
        // destroyed.
        lottieCard?.animationView?.cancelAnimation()
    }

    /**
     * Hiding or showing a fragment through a transaction does not call onPause or onResume.
     * Forwarding them here makes a tab switch run refreshItems again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden)
            this.onPause()
        else
            this.onResume()
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // When ClickFilter reports a fast click for a null id, this resume skips the refresh.
        if (ClickFilter.isFastClick(null)) {
            return
        }

        refreshItems()
    }
}
