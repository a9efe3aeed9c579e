/*
 * Click handler for one group checkbox; it reports the group position captured at bind time and
 * the box's state after the click to the adapter's group listener, if one is set.
 */
package app.clean.expandable

import android.view.View

internal class GroupCheckClickListener(
    private val adapter: CleanExpandableAdapter,
    private val position: Int,
    private val holder: CleanExpandableAdapter.GroupViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.groupListener != null) {
            adapter.groupListener!!.onGroupCheckChanged(position, holder.checkBox.isChecked)
        }
    }
}
