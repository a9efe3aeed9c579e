/*
 * A callback for a grid click, receiving the clicked view, its item and its adapter position.
 */
package feature.grid.callback

import android.view.View
import feature.grid.model.GridItem

interface OnGridItemClickListener {
    fun onItemClick(view: View, item: GridItem, position: Int)
}
