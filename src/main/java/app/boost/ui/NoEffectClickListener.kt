/*
 * Consumes every child-row click of an expandable list on the one-clean screen.
 */
package app.boost.ui

import android.view.View
import android.widget.ExpandableListView
import com.dalvevan.cleaner.ui.activitys.OneCleanActivity

/** Tapping an item row does nothing (its check box ticks it). */
class NoEffectClickListener(val activity: OneCleanActivity) : ExpandableListView.OnChildClickListener {
    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // Returning true marks the click handled, so the list takes no default action for it.
        return true
    }
}
