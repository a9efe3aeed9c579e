/*
 * Runs a one-tap scan-and-clean screen. It builds an expandable list of up to four junk groups,
 * fills it from a repeating scan timer task, then clears checked entries from a second timer task
 * while a value animator counts the size down. The listener and task classes it passes itself to
 * reach its fields through the companion's static accessors and setters. So scanning, boostMode,
 * animStartValue and the groups list are shared with those callbacks. The header style and the
 * number of list groups come from groupCount and pageType, so these must hold their final values
 * before initViews runs.
 */
package com.dalvevan.cleaner.ui.activitys

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalvevan.cleaner.ui.widgets.InterceptFrameLayout
import com.dalvevan.cleaner.ui.widgets.ProgressButton
import app.boost.ui.CleanTimerTask
import app.boost.ui.DeleteFilesTask
import app.boost.ui.NoEffectClickListener
import app.boost.ui.ItemRemoveAnimationListener
import app.boost.ui.OneCleanItemChangeListener
import app.boost.ui.OneCleanItemToggleListener
import app.boost.ui.ScanTimerTask
import app.boost.ui.SizeUpdateListener
import app.ui.base.receiver.ReceiverActivity
import app.clean.expandable.CleanExpandableAdapter
import app.clean.expandable.ToolkitData
import app.config.CleanTimeStore
import app.cleaner.tips.TipScheduler
import app.format.Logger
import app.format.PackageLoader
import app.format.ScopedStorageUtils
import app.format.StorageUtils
import app.format.Toaster
import app.cleaner.main.ColorIds
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.cleaner.core.common.AppConstants
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.Timer

class OneCleanActivity : ReceiverActivity(), View.OnClickListener {
    /**
     * Only read by onClick, where true makes the clean button show a toast and close the screen.
     */
    var cleaned: Boolean = false
    /**
     * Set true by startScanning and cleared through setScanningFlag, and it decides whether the
     * container intercept is switched on.
     */
    var scanning: Boolean = false
    var cleaning: Boolean = false
    /**
     * Kept so onDestroy can cancel the scan task; the clean timer below is handled the same way.
     */
    var scanTimer: Timer? = null
    var cleanTimer: Timer? = null
    var adapter: CleanExpandableAdapter? = null
    var resultFlag: Boolean = false
    var animating: Boolean = true
    /**
     * Read by animateProgress and scaled by 1024 to give the animator's start value.
     */
    var animStartValue: Float = 0f
    var resultType: Int = 0
    /**
     * A value of 1 selects the boost header. It must stay between 0 and 4, because initList takes
     * titles from a four-slot array.
     */
    var groupCount: Int = 4
    var pageType: String = ""
    var subtitle: String = ""
    /**
     * Shared with the adapter and, through getGroups, with the scan and clean tasks, which fill
     * and empty the entries.
     */
    val groups: MutableList<ToolkitData> = ArrayList<ToolkitData>()
    var boostMode: Boolean = true
    override fun getLayoutResId(): Int = LayoutRes.activity_one_clean

    /**
     * Builds the header before the list, then starts the scan. Background app removal starts only
     * when a persisted URI permission exists.
     */
    override fun initViews() {
        initHeader()
        initList()
        startScanning()
        if (StorageUtils.hasPersistedUriPermission(this)) {
            killBackgroundApps()
        }
    }

    /**
     * A null bundle returns early and keeps the field defaults. A missing key gives the default
     * named here, so resultType falls back to 1 rather than the field's 0.
     */
    public override fun restoreState(savedState: Bundle?) {
        super.restoreState(savedState)
        if (savedState == null) return
        this.groupCount = savedState.getInt(StringDecoder.decode(""), 4)
        this.pageType = savedState.getString(StringDecoder.decode(""), "")
        this.subtitle = savedState.getString(StringDecoder.decode(""), "")
        this.resultFlag = savedState.getBoolean(StringDecoder.decode(""), false)
        this.animating = savedState.getBoolean(StringDecoder.decode(""), true)
        this.resultType = savedState.getInt(StringDecoder.decode(""), 1)
    }

    /**
     * Creates groupCount groups with titles in a fixed order. Each group starts at size 0,
     * enabled, with an empty entry list. For example, a groupCount of 1 yields only the
     * running-program group.
     */
    fun initList() {
        val titles = arrayOfNulls<String>(4)
        titles[0] = getString(StringIds.title_running_program)
        titles[1] = getString(StringIds.title_cache_junk)
        titles[2] = getString(StringIds.title_temporary_files)
        titles[3] = getString(StringIds.title_ad_junk)

        var i = 0
        while (i < this.groupCount) {
            val group = ToolkitData()
            group.title = titles[i]
            group.size = 0
            group.enabled = true
            group.entries = ArrayList<ToolkitData.ToolkitEntry?>()
            this.groups.add(group)
            i++
        }
        this.adapter = CleanExpandableAdapter(this, this.groups, this.groupCount)
        this.findViewById<ExpandableListView>(IdRes.elv_clean).setAdapter(this.adapter)
        this.findViewById<ExpandableListView>(IdRes.elv_clean).setHasTransientState(false)
        // Every group is expanded so all child rows stay laid out, which the row index in
        // animateItemRemoval counts on.
        var g = 0
        val gCount = this.groups.size
        while (g < gCount) {
            this.findViewById<ExpandableListView>(IdRes.elv_clean).expandGroup(g)
            g++
        }
        this.adapter?.setOnGroupCheckListener(OneCleanItemToggleListener(this))
        this.adapter?.setOnChildCheckListener(OneCleanItemChangeListener(this))
        this.findViewById<ExpandableListView>(IdRes.elv_clean).setOnChildClickListener(
            NoEffectClickListener(
                this
            )
        )
    }


    /**
     * The boost or junk-clean title, colours and backgrounds depend only on whether groupCount is
     * 1. The top image is chosen separately from pageType.
     */
    fun initHeader() {
        this.findViewById<View>(IdRes.line).visibility = View.GONE

        if (this.groupCount == 1) {
            (this.findViewById<TextView>(IdRes.tv_title)).text =
                this.getResources().getString(StringIds.title_phone_boost)
            this.findViewById<ProgressButton>(IdRes.btnClean).setButtonColor(
                ContextCompat.getColor(
                    this,
                    ColorIds.color_fun_phone_booster_bg_scanning_btn
                )
            )
            this.findViewById<ProgressButton>(IdRes.btnClean).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ColorIds.color_fun_phone_booster_bg_scanning_btn
                )
            )
            this.findViewById<InterceptFrameLayout>(IdRes.container)
                .setBackgroundResource(DrawableIds.bg_booster)
            this.findViewById<ConstraintLayout>(IdRes.headerContainer).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ColorIds.color_fun_phone_booster_theme
                )
            )
        } else {
            (this.findViewById<TextView>(IdRes.tv_title)).text =
                this.getString(StringIds.junk_files_clean)
            this.findViewById<ProgressButton>(IdRes.btnClean).setButtonColor(
                ContextCompat.getColor(
                    this,
                    ColorIds.color_fun_junk_clean_bg_scanning_btn
                )
            )
            this.findViewById<ProgressButton>(IdRes.btnClean).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ColorIds.color_fun_junk_clean_bg_scanning_btn
                )
            )
            this.findViewById<InterceptFrameLayout>(IdRes.container)
                .setBackgroundResource(DrawableIds.bg_clean)
            this.findViewById<ConstraintLayout>(IdRes.headerContainer).setBackgroundColor(
                ContextCompat.getColor(this, ColorIds.color_fun_junk_clean_theme)
            )
        }

        this.findViewById<TextView>(IdRes.tv_title).setTextColor(Color.WHITE)
        // The back icon is hidden but still gets the click listener, so onClick keeps its branch
        // for it.
        this.findViewById<ImageView>(IdRes.iv_left_icon).visibility = View.GONE
        this.findViewById<ImageView>(IdRes.iv_left_icon).setImageResource(DrawableIds.ic_arrow_back_white)

        this.findViewById<ImageView>(IdRes.iv_left_icon).setOnClickListener(this)
        this.findViewById<ProgressButton>(IdRes.btnClean).setOnClickListener(this)

        if (pageType == StringDecoder.decode("")) {
            this.findViewById<ImageView>(IdRes.iv_clear_process_top_img)
                .setImageResource(DrawableIds.icon_boost_top_img)
        } else {
            this.findViewById<ImageView>(IdRes.iv_clear_process_top_img)
                .setImageResource(DrawableIds.icon_clean_top_img)
        }
    }

    /**
     * Counts non-null entries across all groups and skips groups whose entry list is null; for
     * example, 3, 0 and 2 entries give 5. startCleaning passes this total to the clean task.
     */
    fun countItems(): Int {
        var count = 0
        for (group in this.groups) {
            if (null == group!!.entries) {
                continue
            }
            for (item in group.entries!!) {
                if (null == item) {
                    continue
                }
                count++
            }
        }
        return count
    }

    fun saveScanState() {
        val time = System.currentTimeMillis()
        // Stores the finish time for the page type that was just processed
        val hashCode = pageType.hashCode()
        if (hashCode != 63384451) {
            if (hashCode == 64208425 && pageType == StringDecoder.decode("")) {
                CleanTimeStore.getInstance().cleanTime = time
            }
        } else if (pageType == StringDecoder.decode("")) {
            CleanTimeStore.getInstance().boostTime = time
        }
        TipScheduler.getInstance().addToHistory(pageType)
    }

    /**
     * Returns before saving anything once the activity is destroyed. Otherwise it records the
     * finish time first, then forwards the page settings to the result screen.
     */
    fun openResultPage() {
        if (this.isDestroyed) return
        val b = Bundle()
        this.saveScanState()
        b.putString(StringDecoder.decode(""), this.pageType)
        b.putString(StringDecoder.decode(""), this.subtitle)
        b.putInt(StringDecoder.decode(""), this.resultType)
        b.putBoolean(StringDecoder.decode(""), this.resultFlag)
        b.putBoolean(StringDecoder.decode(""), this.animating)
        openActivityWithExtras(ResultPageActivity::class.java, b)
    }

    /**
     * After the default back handling, MainActivity is opened as well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        openActivity(MainActivity::class.java)
    }

    /**
     * Cancelling both timers stops their repeating tasks from running against this activity after
     * it is gone. Nulling the fields lets a repeated call skip the cancel.
     */
    override fun onDestroy() {
        if (null != this.scanTimer) {
            this.scanTimer!!.cancel()
        }
        this.scanTimer = null
        if (null != this.cleanTimer) {
            this.cleanTimer!!.cancel()
        }
        this.cleanTimer = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen is made visible over the lock screen before the base class creates it. API 28
        // and above use the activity method; older releases use the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * scanCount is one mutable counter shared by every run of the scan task. The task first runs
     * after 200 ms, then every 2000 ms, until something cancels scanTimer.
     */
    fun startScanning() {
        val scanCount = Ref.IntRef()
        scanCount.element = 0
        scanning = true
        this.findViewById<InterceptFrameLayout>(IdRes.container).setIntercept(scanning)
        this.findViewById<ProgressButton>(IdRes.btnClean).startProgress()
        this.scanTimer = Timer()
        this.scanTimer?.schedule(ScanTimerTask(this, scanCount), 200, 2000)
    }

    /**
     * Package listing happens on the calling thread, and only the delete task runs on a new
     * thread.
     */
    fun killBackgroundApps() {
        val mPackages = PackageLoader.listUserPackages(this)
        Thread(DeleteFilesTask(this, mPackages)).start()
    }

    /**
     * Scrolling to the top keeps list positions aligned with the visible child indexes that
     * animateItemRemoval uses. The clean task gets a shared counter and the countItems total, on
     * the same 200 ms and 2000 ms timing as the scan. The size animation starts at once.
     */
    fun startCleaning() {
        this.findViewById<ExpandableListView>(IdRes.elv_clean).smoothScrollToPosition(0)
        this.findViewById<ProgressButton>(IdRes.btnClean).startProgress()
        val counter = Ref.IntRef()
        counter.element = 0
        cleaning = true
        this.boostMode = true
        val totalClean = this.countItems()
        this.cleanTimer = Timer()
        this.cleanTimer?.schedule(CleanTimerTask(this, counter, totalClean), 200, 2000)
        this.animateProgress()
    }

    /**
     * Animates from animStartValue × 1024 down to 0 over 4300 ms. For example, a start value of
     * 2.5 runs from 2560 to 0, with each frame handled by SizeUpdateListener.
     */
    fun animateProgress() {
        val animator = ValueAnimator.ofFloat(this.animStartValue * 1024, 0f)
        animator.setDuration(4300)
        animator.addUpdateListener(SizeUpdateListener(this))
        animator.start()
    }


    /**
     * A child of -1 means the group's own checkbox was toggled.
     */
    fun setItemChecked(group: Int, child: Int, isChecked: Boolean) {
        var totalDuration = 0L

        // Sets one entry, then recomputes the group. Its size becomes the sum of checked entry
        // sizes, and it stays enabled only if every entry is checked. For example, sizes 100, 200
        // and 300 with the middle one unchecked give a size of 400 and disabled.
        if (child != -1) {
            this.groups[group]!!.entries!![child]!!.checked = isChecked
            var allSelected = true
            for (i in 0..<this.groups[group]!!.entries!!.size) {
                if (this.groups[group]!!.entries!![i]!!.checked) {
                    totalDuration += this.groups[group]!!.entries!![i]!!.size
                } else {
                    allSelected = false
                }
            }
            this.groups[group]!!.enabled = allSelected
            this.groups[group]!!.size = totalDuration
            this.adapter?.notifyDataSetChanged()
        } else {
            // Applies the group state to every entry, so the size becomes the total of all entries
            // when checked and 0 when unchecked.
            this.groups[group]!!.enabled = isChecked
            for (i in 0..<this.groups[group]!!.entries!!.size) {
                this.groups[group]!!.entries!![i]!!.checked = isChecked
                if (this.groups[group]!!.entries!![i]!!.checked) {
                    totalDuration += this.groups[group]!!.entries!![i]!!.size
                }
            }
            this.groups[group]!!.size = totalDuration
            this.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The clean button only reacts with a toast or by closing the screen. cleaned is tested first,
     * and when no flag is set the click does nothing.
     */
    override fun onClick(v: View?) {
        val ids = v?.getId()
        if (ids == IdRes.iv_left_icon) {
            this.openActivity(MainActivity::class.java)
        } else if (ids == IdRes.btnClean) {
            if (this.cleaned) {
                Toaster.show(this, getString(StringIds.tips_phone_cleaned))
                this.finish()
            } else if (this.scanning) {
                Toaster.show(this, getString(StringIds.scanning))
            } else if (this.cleaning) {
                Toaster.show(this, getString(StringIds.cleaning_up))
            }
        }
    }

    /**
     * Returns at once for a group-level call (child -1) or a null entry, since only child rows are
     * animated.
     */
    fun animateItemRemoval(
        group: Int,
        child: Int,
        item: ToolkitData.ToolkitEntry?,
        delay: Int
    ) {
        if (child == -1 || null == item) {
            return
        }
        // Child rows of the preceding groups come before this group's header in the list
        var position = 0
        if (group >= 0) {
            var i = 0
            while (group != i) {
                position += this.groups[i]!!.entries!!.size
                if (i == group) break
                i++
            }
        }
        // The index also adds one header per group up to and including this one. For example,
        // group 1, child 2, with 3 entries in group 0, gives 3 + 1 + 1 + 2 = 7. A row that is not
        // currently laid out returns null and is not animated.
        val view = this.findViewById<ExpandableListView>(IdRes.elv_clean)
            .getChildAt(position + group + 1 + child)
        if (view != null) {
            val animation = TranslateAnimation(0f, -view.getWidth().toFloat(), 0f, 0f)
            // Integer division, so a delay of 1 gives 4237 ms and a delay of 3 gives 1412 ms. The
            // row slides left by its full width.
            animation.setDuration((4237 / delay).toLong())
            animation.setAnimationListener(
                ItemRemoveAnimationListener(
                    this,
                    view,
                    group,
                    item,
                    delay
                )
            )
            view.startAnimation(animation)
        }
    }

    /**
     * Entries whose tag equals the decoded value are skipped, and every other tag is passed to
     * killBackgroundProcesses. The try wraps the whole loop, so the first exception stops the
     * remaining entries and is only printed.
     */
    fun killProcesses(context: Context, processes: List<ToolkitData.ToolkitEntry?>) {
        try {
            val mActivityManager =
                context.getSystemService(StringDecoder.decode("")) as ActivityManager
            for (proc in processes) {
                if (proc!!.tag == StringDecoder.decode("")) {
                    continue
                }
                mActivityManager.killBackgroundProcesses(proc.tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Paths under scoped storage are deleted through DocumentsContract using a document URI built
     * from the path. Any exception there is printed, and a missing file is only logged.
     */
    fun deleteFile(file: File) {
        if (ScopedStorageUtils.isScopedPath(file.absolutePath)) {
            if (file.exists()) {
                try {
                    val isDeleted = DocumentsContract.deleteDocument(
                        getContentResolver(),
                        Uri.parse(StorageUtils.joinPath(file.path))
                    )
                    Logger.logDebug(
                        logTag,
                        StringDecoder.decode("") + file.absolutePath + StringDecoder.decode("") + isDeleted
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Logger.logDebug(
                    logTag,
                    file.absolutePath + StringDecoder.decode("")
                )
            }
        } else {
            // Children are deleted before the directory itself, because File.delete fails on a
            // non-empty directory. If listFiles returns null, the directory is left in place. A
            // path that neither is a directory nor exists is ignored.
            if (file.isDirectory()) {
                val children = file.listFiles()
                if (children == null) return

                for (child in children) {
                    this.deleteFile(child)
                }
                file.delete()
            } else if (file.exists()) {
                val isDeleted = file.delete()
                Logger.logDebug(
                    logTag,
                    StringDecoder.decode("") + file.absolutePath + StringDecoder.decode("") + isDeleted
                )
            }
        }
    }

    /**
     * Static accessors and setters through which the timer tasks and listeners read and change
     * this activity's state.
     */
    companion object {
        private val logTag: String
            get() = AppConstants.TAG

        @JvmStatic fun isBoostMode(activity: OneCleanActivity) = activity.boostMode
        @JvmStatic fun setBoostFlag(activity: OneCleanActivity, flag: Boolean) {
            activity.boostMode = flag
        }
        @JvmStatic fun setScanningFlag(activity: OneCleanActivity, flag: Boolean) {
            activity.scanning = flag
        }
        @JvmStatic fun setAnimStartValue(activity: OneCleanActivity, value: Float) {
            activity.animStartValue = value
        }
        @JvmStatic fun getGroupCount(activity: OneCleanActivity) = activity.groupCount
        @JvmStatic fun getGroups(activity: OneCleanActivity) = activity.groups
        @JvmStatic fun getAdapter(activity: OneCleanActivity) = activity.adapter
        @JvmStatic fun getScanTimer(activity: OneCleanActivity) = activity.scanTimer
        @JvmStatic fun getPageType(activity: OneCleanActivity) = activity.pageType
        @JvmStatic fun getContext(activity: OneCleanActivity): Context = activity
        @JvmStatic fun forwardSetItemChecked(activity: OneCleanActivity, group: Int, child: Int, checked: Boolean) =
            activity.setItemChecked(group, child, checked)
    }
}
