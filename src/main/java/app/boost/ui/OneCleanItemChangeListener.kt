/*
 * Forwards a child checkbox change from the expandable clean list to the activity, passing the
 * group, child and checked state through unchanged.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.OneCleanActivity
import app.clean.expandable.CleanExpandableAdapter

class OneCleanItemChangeListener(private val activity: OneCleanActivity) :
    CleanExpandableAdapter.ChildCheckListener {
    override fun onChildCheckChanged(groupPosition: Int, childPosition: Int, checked: Boolean) {
        OneCleanActivity.forwardSetItemChecked(activity, groupPosition, childPosition, checked)
    }
}
