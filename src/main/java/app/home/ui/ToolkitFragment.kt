/*
 * Builds the toolkit tab: a header whose views are moved in from HeaderBuilder, and a vertical
 * list of six tool entries shown by ToolkitAdapter. ToolkitItemClickListener handles item clicks.
 * Once the header icon is laid out, a posted ViewReadyRunnable leads to ToolkitLayoutListener,
 * which calls isHeaderVisible to decide whether the divider line shows. Clicks come back into this
 * fragment through openUrl and trackItemClick, and both only log events through EventTracker.
 */
package app.home.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.adapter.ToolkitAdapter
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.model.TextSpan
import app.ui.header.builder.HeaderBuilder
import app.ui.permission.ScanBaseFragment
import app.ui.viewutil.ViewMover
import app.ui.viewutil.header.view.ToolkitHeader
import app.analytics.event.tracker.EventTracker
import app.format.ScreenUtils

class ToolkitFragment : ScanBaseFragment() {

    private var header: ToolkitHeader? = null
    private var adapter: ToolkitAdapter? = null
    private var items: ArrayList<TextSpan>? = null
    /**
     * Base row size in dp. It is both the spacing below each row and part of the 65 dp row height
     * that isHeaderVisible assumes.
     */
    private val rowSize = 15

    companion object factory {
        fun create(): ToolkitFragment = ToolkitFragment()

        /**
         * Gives outside code access to the private header, which stays null until setupHeader has
         * built it.
         */
        fun headerOf(fragment: ToolkitFragment): ToolkitHeader? = fragment.header
    }

    class ItemSpacingDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Only the bottom edge is offset, and this applies to every item, including the last
            // one.
            outRect.bottom = spacing
        }
    }

    // Lets the item click listener reach the base fragment's context
    fun contextOf(): Context = mContext

    override fun getLayoutId(): Int = LayoutRes.fragment_toolkit

    /**
     * The layout check posted in setupHeader runs after this call returns, by which time
     * setupAdapter has filled the items list it counts.
     */
    override fun setupViews() {
        setupHeader()
        setupAdapter()
    }

    // True when every toolkit row fits into the screen space below the header
    fun isHeaderVisible(): Boolean {
        // Without a context the check answers true, which leaves the divider invisible.
        val ctx = mContext ?: return true
        val height = ScreenUtils.getUsableHeight(ctx)
        val headerHeight = header?.iconView?.bottom ?: 0
        val lineHeight = requireView().findViewById<View>(IdRes.v_line).height + ((requireView().findViewById<View>(IdRes.v_line).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        // Space left for rows is the usable screen height minus the header icon's bottom, the
        // divider with its top margin, the list's top margin and a fixed 45 dp.
        val leftHeight = height - headerHeight - lineHeight - ((requireView().findViewById<RecyclerView>(IdRes.rv_content).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ScreenUtils.dp2px(45)

        val itemHeight = rowSize + 50
        // Gives a fractional row count. For example, 1300 px left at density 3 gives 1300 / 195 =
        // 6.67 rows, which is at least the six built items, so the result is true. While items is
        // still null its size counts as 0.
        val itemCount = leftHeight * 1f / ScreenUtils.dp2px(itemHeight)
        return itemCount >= (items?.size ?: 0)
    }

    private fun setupAdapter() {
        // buildItems also stores the list in items, which isHeaderVisible counts later.
        adapter = ToolkitAdapter(mContext, buildItems())
        val layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(IdRes.rv_content).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(IdRes.rv_content).adapter = adapter
        requireView().findViewById<RecyclerView>(IdRes.rv_content).addItemDecoration(
            ItemSpacingDecoration(
                ScreenUtils.dp2px(
                    rowSize
                )
            )
        )
        // The listener keeps this fragment so it can launch screens and log clicks.
        adapter?.setListener(ToolkitItemClickListener(this))
    }

    private fun setupHeader() {
        header = HeaderBuilder().build(activity)
        // With no header built, nothing is moved and no layout check is posted, so the divider
        // keeps its layout default.
        if (header == null) return
        // Moves the built header's children into title_constraint; the icon is set only after the
        // move.
        ViewMover.moveChildren(header!!, requireView().findViewById<ConstraintLayout>(IdRes.title_constraint))
        header?.iconView?.setImageResource(DrawableIds.ic_main_label_toolkit)

        // Posting defers the visibility check until the icon has been laid out and its bottom is
        // known.
        header?.iconView?.post(ViewReadyRunnable(this))
    }

    private fun buildItems(): ArrayList<TextSpan> {
        items = arrayListOf()

        items?.apply {
            add(
                TextSpan(
                    DrawableIds.ic_main_junk_clean,
                    StringIds.junk_clean,
                    StringDecoder.decode("")
                )
            )
            add(
                TextSpan(
                    DrawableIds.ic_main_phone_booster,
                    StringIds.phone_booster,
                    StringDecoder.decode("")
                )
            )
            add(
                TextSpan(
                    DrawableIds.ic_main_battery_saver,
                    StringIds.battery_saver,
                    StringDecoder.decode("")
                )
            )
            add(
                TextSpan(
                    DrawableIds.ic_main_cpu_cooler,
                    StringIds.cpu_cooler,
                    StringDecoder.decode("")
                )
            )
            add(
                TextSpan(
                    DrawableIds.ic_main_wifi_security,
                    StringIds.wifi_security2,
                    StringDecoder.decode("")
                )
            )
            add(
                TextSpan(
                    DrawableIds.ic_main_clipboard_privacy,
                    StringIds.privacy_clean,
                    StringDecoder.decode("")
                )
            )
        }
        return items!!
    }

    fun openUrl(url: String?) {
        // Only logs an event named by the argument, using the fragment's context; nothing is
        // opened.
        EventTracker.getInstance().logEvent(mContext, url, null)
    }

    fun trackItemClick(item: String?) {
        // Maps the item label to an event name. The first matching branch wins, and an unknown
        // label takes the else branch.
        val event = when (item) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }

        // Logs even when no branch matched.
        EventTracker.getInstance().logEvent(event, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
