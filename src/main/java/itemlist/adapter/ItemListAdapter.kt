/*
 * Adapts a list of GridItems for a RecyclerView. Each item's header flag picks its layout, and
 * that layout id is also the view type that onCreateViewHolder inflates. Binding passes the item,
 * its position and the current click listener to the holder.
 */
package itemlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LayoutRes
import feature.grid.callback.OnGridItemClickListener
import feature.grid.model.GridItem
import itemlist.holder.ItemViewHolder
import itemlist.model.ListItem

/** The grid's adapter: the title row and the feature tiles, each click handed to the listener. */
open class ItemListAdapter(private val context: Context) : RecyclerView.Adapter<ItemViewHolder>() {
    private var items: List<ListItem>? = null
    private var listener: OnGridItemClickListener? = null

    fun currentItems(): List<ListItem>? = items

    fun itemAt(position: Int): ListItem? = items?.getOrNull(position)

    fun setItems(items: List<ListItem>) {
        // Stores the list without notifying the RecyclerView, so the caller has to trigger the
        // refresh.
        this.items = items
    }

    fun setOnItemClickListener(listener: OnGridItemClickListener) {
        // The listener is read at bind time, so holders bound earlier keep the one they were
        // given.
        this.listener = listener
    }

    /**
     * A null list shows no items.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        if ((itemAt(position) as GridItem).header) LayoutRes.item_grid_title else LayoutRes.item_grid_fun

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(itemAt(position) as GridItem, position, listener)
    }
}
