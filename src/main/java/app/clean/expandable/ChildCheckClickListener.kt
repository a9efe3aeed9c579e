/*
 * Click handler for one child checkbox: it sends the group and child positions fixed at bind time,
 * plus the box's checked state read at click time, to the adapter's child listener, if one is set.
 */
package app.clean.expandable

import android.view.View

internal class ChildCheckClickListener(
    private val adapter: CleanExpandableAdapter,
    private val groupPosition: Int,
    private val childPosition: Int,
    private val holder: CleanExpandableAdapter.ChildViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.childListener?.onChildCheckChanged(
            groupPosition,
            childPosition,
            holder.checkBox.isChecked
        )
    }
}
