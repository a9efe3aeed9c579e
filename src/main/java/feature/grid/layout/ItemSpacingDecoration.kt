/*
 * Gives each non-header grid item spacing on the left, top and right and none below. The header
 * and unknown positions get no offsets.
 */
package feature.grid.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import feature.grid.model.GridItem

/** Spacing around the feature tiles; the title row keeps none. */
class ItemSpacingDecoration(private val spacing: Int?, private val items: List<GridItem>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A null spacing counts as 0.
        val space = spacing ?: 0
        // getOrNull turns NO_POSITION (-1) or a stale position into null. Null does not equal
        // false, so such views keep zero offsets.
        if (items.getOrNull(position)?.header == false) {
            outRect.set(space, space, space, 0)
        }
    }
}
