/*
 * Feeds an expandable list with groups of ToolkitData, each holding entries shown as child rows
 * under the group row. getGroupView and getChildView inflate a row once, keep its views in a
 * holder stored in the view's tag, and rebind all data on every call, since rows are recycled.
 * Checkbox clicks go through GroupCheckClickListener and ChildCheckClickListener to the listeners
 * set by the two setters. The adapter never writes the checked state back into groups, so the next
 * rebind shows the data's value unless the listener updates it. mode picks the checkbox tint.
 */
package app.clean.expandable

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.apps.AppUtils
import app.main.ColorRes
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import base.image.ImageLoader

class CleanExpandableAdapter
    (
    private val context: Context,
    private val groups: List<ToolkitData>,
    private val mode: Int,
) : BaseExpandableListAdapter() {

    /**
     * set Interface
     */
    internal var groupListener: GroupCheckListener? = null
    // Both listeners are internal so the click-listener classes in this package can read them;
    // while one is null, its clicks are dropped.
    internal var childListener: ChildCheckListener? = null

    // Receives the group position and the checkbox state after the click has toggled it.
    interface GroupCheckListener {
        fun onGroupCheckChanged(position: Int, isChecked: Boolean)
    }

    interface ChildCheckListener {
        fun onChildCheckChanged(groupPosition: Int, position: Int, isChecked: Boolean)
    }

    /**
     * get method
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Plain list indexing, so a position outside the data throws IndexOutOfBoundsException.
        return groups[groupPosition].entries[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are only positions, so they do not follow an item when the data changes, which
        // matches hasStableIds returning false.
        return childPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].entries.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: ChildViewHolder
        val view: View
        if (convertView == null) {
            view = View.inflate(context, LayoutRes.item_clean_child, null)
            holder = ChildViewHolder()
            holder.iconView = view.findViewById(IdRes.ivChildImg)
            holder.nameView = view.findViewById(IdRes.tvChildName)
            holder.infoView = view.findViewById(IdRes.tvChildInfo)
            holder.sizeView = view.findViewById(IdRes.tvChildSize)
            holder.checkBox = view.findViewById(IdRes.cbChild)
            view.tag = holder
        } else {
            view = convertView
            // Relies on recycled child rows reaching only this method; a view without a
            // ChildViewHolder tag would fail this cast.
            holder = view.tag as ChildViewHolder
        }
        // allocate data
        val entry = groups[groupPosition].entries[childPosition]
        // The context must be an Activity, or this cast throws; no image load is started while the
        // activity is finishing.
        if (!(context as Activity).isFinishing) {
            ImageLoader.load(
                context,
                entry.icon,
                holder.iconView,
                DrawableIds.ic_file_placeholder,
                DrawableIds.ic_file_placeholder
            )
        }
        holder.nameView.text = entry.label
        holder.infoView.text = entry.detail
        // A size of 0 shows an empty label rather than a formatted zero; any other value, e.g.
        // 2048, goes through AppUtils.formatSize.
        if (entry.size == 0L) {
            holder.sizeView.text = ""
        } else {
            holder.sizeView.text = AppUtils.formatSize(entry.size)
        }
        // mode 1 uses the booster theme color; every other value, including 0, uses the junk clean
        // color.
        if (mode == 1) {
            holder.checkBox.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    ColorRes.color_fun_phone_booster_theme
                )
            )
        } else {
            holder.checkBox.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    ColorRes.color_fun_junk_clean_theme
                )
            )
        }

        // such entries show no checkbox
        if (entry.whitelisted) {
            holder.checkBox.visibility = View.GONE
        } else {
            // Visibility, checked state and click listener are all set again on each bind, so a
            // recycled row never keeps a hidden box or the previous entry's state.
            holder.checkBox.visibility = View.VISIBLE
            holder.checkBox.isChecked = entry.checked
            // A new listener is made per bind so it carries this row's current positions and
            // holder.
            holder.checkBox.setOnClickListener(
                ChildCheckClickListener(
                    this,
                    groupPosition,
                    childPosition,
                    holder
                )
            )
        }
        return view
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: GroupViewHolder
        val view: View
        if (convertView == null) {
            view = View.inflate(context, LayoutRes.item_clean_group, null)
            holder = GroupViewHolder()
            holder.titleView = view.findViewById(IdRes.tvGroupTitle)
            holder.sizeView = view.findViewById(IdRes.tvGroupSize)
            holder.arrowView = view.findViewById(IdRes.ivGroupArrow)
            holder.checkBox = view.findViewById(IdRes.cbGroup)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GroupViewHolder
        }
        // allocate data
        val toolkitData = groups[groupPosition]
        holder.titleView.text = toolkitData.title
        if (toolkitData.size == 0L) {
            holder.sizeView.text = ""
        } else {
            holder.sizeView.text = AppUtils.formatSize(toolkitData.size)
        }
        // The group box shows the group's enabled flag, separate from the checked flags of its
        // entries.
        holder.checkBox.isChecked = toolkitData.enabled

        if (mode == 1) {
            holder.checkBox.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    ColorRes.color_fun_phone_booster_theme
                )
            )
        } else {
            holder.checkBox.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    ColorRes.color_fun_junk_clean_theme
                )
            )
        }


        if (isExpanded) {
            holder.arrowView.setImageResource(DrawableIds.ic_arrow_off)
        } else {
            holder.arrowView.setImageResource(DrawableIds.ic_arrow_on)
        }
        // Replaced on every bind, so the listener always reports the position this view currently
        // shows.
        holder.checkBox.setOnClickListener(GroupCheckClickListener(this, groupPosition, holder))
        return view
    }

    // Tells the list its ids cannot be used to keep expansion or selection tied to items across
    // data changes.
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Returning true lets child rows receive click events from the list.
        return true
    }

    /**
     * set ViewHolder
     */
    internal class GroupViewHolder {
        /**
         * These lateinit fields are filled right after inflation; reading one before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var titleView: TextView
        lateinit var sizeView: TextView
        lateinit var arrowView: ImageView
        lateinit var checkBox: CheckBox
    }

    internal class ChildViewHolder {
        lateinit var iconView: ImageView
        lateinit var nameView: TextView
        lateinit var infoView: TextView
        lateinit var sizeView: TextView
        lateinit var checkBox: CheckBox
    }

    // Each setter replaces the previous listener, so only one of each kind is active at a time.
    fun setOnGroupCheckListener(listener: GroupCheckListener) {
        groupListener = listener
    }

    fun setOnChildCheckListener(listener: ChildCheckListener) {
        childListener = listener
    }
}
