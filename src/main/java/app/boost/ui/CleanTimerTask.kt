/*
 * Runs on a Timer thread but posts all of its work to the UI thread. There it works through the
 * activity's groups, one per tick, with the shared counter, and passes total along to each removal
 * animation.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.OneCleanActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/** Each tick cleans the next group (its ticked running programs are killed, its ticked items slide out); then the result page. */
class CleanTimerTask(val activity: OneCleanActivity, val counter: Ref.IntRef, val total: Int) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            val groups = OneCleanActivity.getGroups(activity)
            if (counter.element < groups.size) {
                val group = counter.element
                val entries = groups[group].entries
                // Only group 0's checked entries go to killProcesses; the other groups are only
                // animated out.
                if (group == 0) {
                    activity.killProcesses(activity, entries.filter { it.checked })
                }
                entries.forEachIndexed { child, item ->
                    if (item.checked) activity.animateItemRemoval(group, child, item, total)
                }
                // The counter lives outside the task, so the ticks build on each other. With 3
                // groups, ticks one to three clean groups 0 to 2, and tick four finishes.
                counter.element++
            } else {
                activity.cleanTimer?.cancel()
                activity.cleaned = true
                activity.openResultPage()
            }
        }
    }
}
