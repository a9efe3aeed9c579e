/*
 * Tells the grid layout that the header spans 2 columns and every other position, out-of-range
 * ones included, spans 1.
 */
package feature.grid.layout

import androidx.recyclerview.widget.GridLayoutManager
import feature.grid.model.GridItem

/** Two columns: the title row spans both, a feature tile takes one. */
class ItemSpanLookup(private val items: List<GridItem>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (items.getOrNull(position)?.header == true) 2 else 1
}
