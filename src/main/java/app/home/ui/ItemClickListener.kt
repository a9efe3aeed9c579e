/*
 * Grid click listener for MainFragment: it drops fast repeated clicks on the same view id through
 * ClickFilter and passes all other clicks to handleItemClick.
 */
package app.home.ui

import android.view.View
import app.common.click.ClickFilter
import feature.grid.callback.OnGridItemClickListener
import feature.grid.model.GridItem

internal class ItemClickListener(private val owner: MainFragment) : OnGridItemClickListener {
    override fun onItemClick(view: View, item: GridItem, position: Int) {
        if (ClickFilter.isFastClick(view.id)) {
            return
        }
        owner.handleItemClick(view, item, position)
    }
}
