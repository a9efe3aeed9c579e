/*
 * Only the end of the slide-out animation matters; the start and repeat callbacks do nothing.
 */
package app.boost.ui

import android.view.View
import android.view.animation.Animation
import app.clean.expandable.ToolkitData
import com.dalvevan.cleaner.ui.activitys.OneCleanActivity

/** When a cleaned item has slid out, it leaves its group and the group's size. */
class ItemRemoveAnimationListener(
    val activity: OneCleanActivity, val view: View, val group: Int, val item: ToolkitData.ToolkitEntry, val delay: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        val data = OneCleanActivity.getGroups(activity)[group]
        // The size is subtracted only when remove finds the item, so a second end callback for the
        // same item cannot lower the group's size twice.
        if (data.entries.remove(item)) {
            data.size -= item.size
        }
        // When the adapter is null, the list is simply not refreshed.
        OneCleanActivity.getAdapter(activity)?.notifyDataSetChanged()
    }
}
