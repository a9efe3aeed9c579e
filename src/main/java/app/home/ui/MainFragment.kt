/*
 * Home screen that shows the cleaner features as a two-column RecyclerView grid. setupViews builds
 * the grid from GridItemSource.allItems() and then sets each item's checked state from the stored
 * clean times. onResume repeats that marking and starts every bound holder that implements
 * HolderLifecycle; onPause stops them. Grid clicks reach handleItemClick through
 * ItemClickListener, which maps the item type, and for one type its subType, to an analytics key
 * and a feature launch.
 */
package app.home.ui

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.adapter.CleanRecyclerAdapter
import app.config.CleanTimeStore
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity
import com.dalvevan.cleaner.ui.activitys.SettingsActivity
import com.dalvevan.cleaner.ui.activitys.VirusScanActivity
import feature.grid.GridItemSource
import feature.grid.callback.HolderLifecycle
import feature.grid.layout.ItemSpacingDecoration
import feature.grid.layout.ItemSpanLookup
import feature.grid.model.GridItem
import app.format.ScreenUtils

class MainFragment : BaseCleanFragment() {
    /**
     * The adapter stays null until setupRecycler runs, and stays null for good if the fragment had
     * no activity at that point.
     */
    private var adapter: CleanRecyclerAdapter? = null

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, and those
     * are skipped. So only the currently bound holders are started or stopped. Nothing happens
     * without an adapter, its items or the RecyclerView.
     */
    fun setHolderVisibility(visible: Boolean) {
        if (adapter != null) {
            if (adapter!!.currentItems() != null && view?.findViewById<RecyclerView>(IdRes.rv_main) != null)
                for (i in adapter!!.currentItems()!!.indices) {
                    val holder =
                        view!!.findViewById<RecyclerView>(IdRes.rv_main).findViewHolderForAdapterPosition(i) ?: continue
                    if (holder is HolderLifecycle) {
                        if (visible)
                            holder.onStart()
                        else
                            holder.onStop()
                    }
                }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_main
    }

    override fun setupViews() {
        setupRecycler()

        refreshItems()
    }

    override fun scrollToTop() {

        view?.findViewById<RecyclerView>(IdRes.rv_main)?.scrollToPosition(0)
    }

    private fun setupRecycler() {
        // 7dp of spacing is converted to pixels; the value is null when there is no activity.
        val itemSpacing: Int? = activity?.let { ScreenUtils.dpToPx(it, 7f) }
        val fullItems = GridItemSource.allItems()

        // The grid has two spans. The decoration and the span lookup get the same item list the
        // adapter shows, so their positions line up.
        val gridLayoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(IdRes.rv_main)
            .setLayoutManager(gridLayoutManager)
        requireView().findViewById<RecyclerView>(IdRes.rv_main)
            .addItemDecoration(ItemSpacingDecoration(itemSpacing, fullItems))

        gridLayoutManager.setSpanSizeLookup(ItemSpanLookup(fullItems))

        adapter = activity?.let { CleanRecyclerAdapter(it) }
        requireView().findViewById<RecyclerView>(IdRes.rv_main).setAdapter(adapter)
        // The items are loaded only after the adapter is attached, and the click listener is set
        // after that.
        adapter?.updateItems(fullItems)
        adapter?.setOnItemClickListener(ItemClickListener(this))
    }

    /**
     * The rule matches HomeFragment.refreshItems: junk and boost are checked when not done today,
     * and count records how many are checked. The third item is checked only when count is below 2
     * and no scan happened today. Example: both overdue gives count 2, so the third stays
     * unchecked.
     */
    private fun refreshItems() {
        var count = 0

        // 0
        if (DateUtils.isToday(CleanTimeStore.getInstance().junkTime)) {
            adapter?.setItemChecked(StringDecoder.decode(""), false)
        } else {
            count++
            adapter?.setItemChecked(StringDecoder.decode(""), true)
        }

        // 1
        if (DateUtils.isToday(CleanTimeStore.getInstance().boostTime)) {
            adapter?.setItemChecked(StringDecoder.decode(""), false)
        } else {
            count++
            adapter?.setItemChecked(StringDecoder.decode(""), true)
        }

        // 2
        if (count < 2 && !DateUtils.isToday(CleanTimeStore.getInstance().scanTime)) {
            adapter?.setItemChecked(StringDecoder.decode(""), true)
        } else {
            adapter?.setItemChecked(StringDecoder.decode(""), false)
        }

        // Titles are refreshed once, after all three checked states are set.
        adapter?.refreshItemTitles()
    }

    /**
     * The settings icon is tested first, so a click on it opens settings whatever the item is.
     * Otherwise the first type branch that matches wins, and an unmatched type does nothing.
     */
    fun handleItemClick(view: View, item: GridItem, position: Int) {
        if (view.id == IdRes.iv_item_title_setting) {
            openActivity(SettingsActivity::class.java)
        } else {
            when (item.type) {
                StringDecoder.decode("") -> {
                    trackAction(2)
                    this.openPhoneBooster()
                }
                StringDecoder.decode("") -> {
                    // One subType goes to the virus scan path with key 8; any other subType goes
                    // to the junk clean path with key 1.
                    when (item.subType) {
                        StringDecoder.decode("") -> {
                            trackAction(8)
                            this.requestStoragePermission(virusScan = true)
                        }
                        else -> {
                            trackAction(1)
                            this.requestStoragePermission(virusScan = false)
                        }
                    }
                }
                StringDecoder.decode("") -> {
                    trackAction(3)
                    this.openBatterySaver()
                }
                StringDecoder.decode("") -> {
                    trackAction(4)
                    this.openCpuCooler()
                }
                StringDecoder.decode("") -> {
                    trackAction(6)
                    this.openWifiScan()
                }
                StringDecoder.decode("") -> {
                    trackAction(5)
                    // This branch logs key 5 and starts VirusScanActivity directly, with 1 and
                    // false.
                    VirusScanActivity.start(hostActivity, 1, false)
                }
                StringDecoder.decode("") -> {
                    trackAction(7)
                    openActivity(PrivacyCleanActivity::class.java)
                }
            }
        }
    }

    /**
     * This forwards hide and show to onPause and onResume, so holders stop and start and checked
     * states refresh on tab switches.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            this.onPause()
        } else {
            this.onResume()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Bound holders are stopped after the base pause logic runs.
        setHolderVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        // Holders are restarted before the checked states are recomputed.
        setHolderVisibility(true)

        refreshItems()
    }
}
