/*
 * Forwards a group checkbox change to the same activity method as the child listener, but passes
 * -1 where that listener passes a real child index.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.OneCleanActivity
import app.clean.expandable.CleanExpandableAdapter

class OneCleanItemToggleListener(private val activity: OneCleanActivity) : CleanExpandableAdapter.GroupCheckListener {
    override fun onGroupCheckChanged(groupPosition: Int, checked: Boolean) {
        OneCleanActivity.forwardSetItemChecked(activity, groupPosition, -1, checked)
    }
}
