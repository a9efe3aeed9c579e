/*
 * Wraps the shared item-list adapter for the clean screen with methods that change item state,
 * found either by path or by item type, and then redraw only the affected rows. All of them read
 * the list through currentItems() and itemAt(), so positions match the adapter's own.
 */
package app.clean.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import app.config.CleanTimeStore
import app.main.StringDecoder
import itemlist.ItemListUtils
import itemlist.adapter.ItemListAdapter
import itemlist.holder.ItemViewHolder
import itemlist.model.ListItem

class CleanRecyclerAdapter(context: Context) : ItemListAdapter(context) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        return super.onCreateViewHolder(viewGroup, viewType)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Looks the item up by path in the current list; only when itemAt returns an item is its
     * checked flag set and that row redrawn, so an unknown path changes nothing.
     */
    fun setItemChecked(path: String, selected: Boolean) {
        val pos = ItemListUtils.indexOf(currentItems(), path)
        val itemData = itemAt(pos)
        if (itemData != null) {
            itemData.setChecked(selected)
            notifyItemChanged(pos)
        }
    }

    // Refreshes the recent flag of the items of one type and redraws them
    fun refreshItemTitles() {
        if (currentItems() != null) {
            var pos = 0
            // The not-null check above is what keeps this `!!` from throwing.
            val set = currentItems()!!
            for (itemData in set) {
                if (itemData.type() == StringDecoder.decode("")) {
                    itemData.setRecent(CleanTimeStore.getInstance().isRecent(ItemListUtils.lastRunTime(itemData.key())))
                    notifyItemChanged(pos)
                }
                // pos advances for every item, not only for matching ones, so it stays equal to
                // the row's adapter position passed to notifyItemChanged.
                pos++
            }
        }
    }
    /**
     * Swaps in the whole list and redraws every row, because the old and new lists are not
     * compared; the annotation only silences the lint warning about that call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<ListItem>) {
        setItems(items)
        notifyDataSetChanged()
    }

}
