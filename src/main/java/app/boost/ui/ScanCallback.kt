/*
 * Handles one step of the one-click scan. When a load starts, it labels the clean button for that
 * step and selects the step's group. When results arrive, it fills that group and then advances
 * the step counter it shares with the scan timer. Step 0 lists running apps: whitelisted packages
 * are noted as such, and all others are ticked. Later steps add ticked junk items and sum their
 * sizes into the group. After the last step it stops the scan timer, resets the button, schedules
 * FinishTask one second later and, if the top text is visible, writes an estimated size into it
 * according to the page type.
 */
package app.boost.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.apps.AppItem
import app.apps.AppLoadTask
import app.format.ScreenUtils
import app.clean.expandable.ToolkitData
import app.config.CacheEstimator
import app.constants.Settings2
import app.format.SizeFormatter
import app.format.SpannableBuilder
import app.lock.appswitch.AppLockAnswerStore
import app.main.ColorRes
import app.main.IdRes
import app.main.StringDecoder
import app.main.StringIds
import com.dalvevan.cleaner.ui.activitys.OneCleanActivity
import com.dalvevan.cleaner.ui.widgets.InterceptFrameLayout
import com.dalvevan.cleaner.ui.widgets.ProgressButton
import kotlin.random.Random

class ScanCallback(val owner: ScanTickRunnable) : AppLoadTask.LoadListener {
    override fun onStart() {
        // The flag is cleared while the load runs. onLoaded sets it again, but only when results
        // are non-null.
        OneCleanActivity.setBoostFlag(owner.owner.activity, false)
        val pos = owner.owner.progress.element
        // pos is the step index. Only steps 0 to 3 change the button text; any later step keeps
        // the previous label.
        if (pos == 0) {
            owner.owner.activity.findViewById<ProgressButton>(IdRes.btnClean).text = owner.owner.activity.getString(StringIds.scanning_running_program)
        } else if (pos == 1) {
            owner.owner.activity.findViewById<ProgressButton>(IdRes.btnClean).text = owner.owner.activity.getString(StringIds.scanning_cache_junk)
        } else if (pos == 2) {
            owner.owner.activity.findViewById<ProgressButton>(IdRes.btnClean).text = owner.owner.activity.getString(StringIds.scanning_temporary_files)
        } else if (pos == 3) {
            owner.owner.activity.findViewById<ProgressButton>(IdRes.btnClean).text = owner.owner.activity.getString(StringIds.scanning_ad_junk)
        }
        // The group is picked by step index, so the group order has to follow the scan step order.
        owner.owner.activity.findViewById<ExpandableListView>(IdRes.elv_clean).setSelectedGroup(owner.owner.progress.element)
    }

    override fun onLoaded(results: List<AppItem>?) {
        // With null results the group is left unchanged, but the step still advances below, so the
        // scan can still finish.
        if (results != null) {
            OneCleanActivity.setBoostFlag(owner.owner.activity, true)

            if (owner.owner.progress.element == 0) { // 扫描运行程序
                val context = owner.owner.activity.applicationContext
                val sysAppWhiteList = AppLockAnswerStore.getWhitelist(context)
                results.forEach {
                    val entry = ToolkitData.ToolkitEntry()
                    // Whitelisted packages get the whitelist note and are not ticked here. Every
                    // other app is ticked and marked as recommended for cleaning.
                    if (sysAppWhiteList.contains(it.packageName)) {
                        entry.label = it.label
                        entry.icon = it.icon
                        entry.size = it.size
                        entry.sizeText = it.sizeText
                        entry.tag = it.packageName
                        entry.detail = owner.owner.activity.getString(StringIds.whitelist)
                        entry.whitelisted = true
                    } else {
                        entry.label = it.label
                        entry.icon = it.icon
                        entry.size = it.size
                        entry.sizeText = it.sizeText
                        entry.tag = it.packageName
                        entry.detail = owner.owner.activity.getString(StringIds.recommended_cleaning)
                        entry.checked = true
                    }
                    // Entries for step 0 are added without adding to the group size, unlike the
                    // junk steps.
                    OneCleanActivity.getGroups(owner.owner.activity)[owner.owner.progress.element].entries.add(entry)
                }
            } else { // the junk groups: each found item is listed ticked and counts in its group's total
                val group = OneCleanActivity.getGroups(owner.owner.activity)[owner.owner.progress.element]
                results.forEach {
                    val entry = ToolkitData.ToolkitEntry()
                    entry.label = it.label
                    entry.size = it.size
                    entry.tag = it.packageName
                    entry.checked = true
                    group.entries.add(entry)
                    group.size += it.size
                }
            }

            // The cap is drawn anew on each callback and lies between 15 and 19 inclusive.
            val groupCount = 15 + Random.nextInt(5)
            // 运行中应用最多显示最多显示20个
            if (owner.owner.progress.element == 0
                && OneCleanActivity.getGroups(owner.owner.activity)[owner.owner.progress.element].entries.size - 1 > groupCount) {
                // Removing from the end keeps the lower indices valid. Indices above the cap are
                // dropped, so cap + 1 entries remain. With 25 entries and a cap of 17, indices 18
                // to 24 are removed and 18 entries stay.
                for (i in OneCleanActivity.getGroups(owner.owner.activity)[owner.owner.progress.element].entries.size - 1 downTo 0) {
                    if (i > groupCount) {
                        OneCleanActivity.getGroups(owner.owner.activity)[owner.owner.progress.element].entries.removeAt(i)
                    }
                }
            }

            // The adapter is refreshed for every step that returns results, so each group appears
            // as soon as it is filled.
            OneCleanActivity.getAdapter(owner.owner.activity)?.notifyDataSetChanged()
            // On the final group, interception is switched off on the container and the list
            // scrolls toward its last row.
            if (owner.owner.progress.element == OneCleanActivity.getGroupCount(owner.owner.activity) - 1) {
                owner.owner.activity.findViewById<InterceptFrameLayout>(IdRes.container).setInterceptEnabled(false)
                owner.owner.activity.findViewById<ExpandableListView>(IdRes.elv_clean).smoothScrollToPosition(owner.owner.activity.findViewById<ExpandableListView>(IdRes.elv_clean).count)
            }
        }
        // The counter is shared with ScanTimerTask, so the next tick loads the next step. It
        // advances even when results were null.
        owner.owner.progress.element++

        // 扫描结束
        if (owner.owner.progress.element == OneCleanActivity.getGroupCount(owner.owner.activity)) {
            // The scan ends on the step that brings progress up to the group count. With 4 groups,
            // the callback for step 3 raises progress to 4 and ends the scan.
            OneCleanActivity.getScanTimer(owner.owner.activity)?.cancel()
            owner.owner.activity.findViewById<ProgressButton>(IdRes.btnClean).stopProgress()
            owner.owner.activity.findViewById<ProgressButton>(IdRes.btnClean).text = owner.owner.activity.getString(StringIds.start_cleaning)
            OneCleanActivity.setScanningFlag(owner.owner.activity, false)

            // FinishTask receives this callback and runs on the main looper one second after the
            // scan ends.
            Handler(Looper.getMainLooper()).postDelayed(FinishTask(this), 1000)

            // 刷新顶部文案
            val tvTop = owner.owner.activity.findViewById<TextView>(IdRes.tvClean)
            if (tvTop.visibility == View.VISIBLE) {
                // intOptionTwo is set only while it is zero, to the entry count of group 0. A
                // non-zero value is kept.
                if (Settings2.intOptionTwo == 0) {
                    Settings2.intOptionTwo = OneCleanActivity.getGroups(owner.owner.activity)[0].entries.size
                }
                val pageType = OneCleanActivity.getPageType(owner.owner.activity)
                // Only the two decoded page types write the header text. Any other page type
                // leaves the text as it was.
                when (pageType) {
                    StringDecoder.decode("") -> {
                        val cacheEstimator = CacheEstimator.getInstance()
                        val cacheSize = cacheEstimator.estimateMemoryCache()
                        val sizeAndUnit = SizeFormatter.getSizeAndUnit(cacheSize)
                        // If the unit label equals the decoded label, the value is multiplied by
                        // 1024 before it becomes the animation start value; otherwise it is used
                        // unchanged. For example, a value of 2 with that label starts the
                        // animation at 2048.
                        OneCleanActivity.setAnimStartValue(owner.owner.activity, if (sizeAndUnit.label == StringDecoder.decode("")) sizeAndUnit.value * 1024 else sizeAndUnit.value)
                        // The header is built as the description, a line break, then the value and
                        // its unit. The builder then applies a color, bold and a 30 dp text size
                        // converted to pixels.
                        tvTop.text = SpannableBuilder().apply {
                            append(owner.owner.activity.getString(StringIds.desc_found_boost_cleaned_up))
                            append("\n")
                            append("${sizeAndUnit.value}${sizeAndUnit.label}")
                            setForegroundColor(ContextCompat.getColor(OneCleanActivity.getContext(owner.owner.activity), ColorRes.color_FDEB98))
                            setBold()
                            setTextSize(ScreenUtils.dp2px(30))
                        }.build()
                    }
                    StringDecoder.decode("") -> {
                        val cacheEstimator = CacheEstimator.getInstance()
                        // This branch sizes the header from storageBytes instead of the
                        // memory-cache estimate, and it uses the junk description.
                        val cacheSize = cacheEstimator.storageBytes
                        val sizeAndUnit = SizeFormatter.getSizeAndUnit(cacheSize)
                        OneCleanActivity.setAnimStartValue(owner.owner.activity, if (sizeAndUnit.label == StringDecoder.decode("")) sizeAndUnit.value * 1024 else sizeAndUnit.value)
                        tvTop.text = SpannableBuilder().apply {
                            append(owner.owner.activity.getString(StringIds.desc_found_junk_cleaned_up))
                            append("\n")
                            append("${sizeAndUnit.value}${sizeAndUnit.label}")
                            setForegroundColor(ContextCompat.getColor(OneCleanActivity.getContext(owner.owner.activity), ColorRes.color_FDEB98))
                            setBold()
                            setTextSize(ScreenUtils.dp2px(30))
                        }.build()
                    }
                    else -> {}
                }
            }
        }
    }
}
