/*
 * Binds one grid entry. The title row wires only its settings icon, while a tile sets its icon,
 * its background and a click on the whole item. The optional animation is resumed and paused
 * through HolderLifecycle.
 */
package itemlist.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ColorRes
import app.main.IdRes
import app.main.StringIds
import com.airbnb.lottie.LottieAnimationView
import feature.grid.callback.HolderLifecycle
import feature.grid.callback.OnGridItemClickListener
import feature.grid.model.GridItem

/** A grid tile (icon, title) or the title row (animation, settings icon). */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), HolderLifecycle {
    /**
     * Each view is nullable because the two layouts hold different views; any view that a layout
     * lacks is skipped.
     */
    private val icon: ImageView? = itemView.findViewById(IdRes.iv_icon)
    private val title: TextView? = itemView.findViewById(IdRes.tv_name)
    private val setting: View? = itemView.findViewById(IdRes.iv_item_title_setting)
    private val animation: LottieAnimationView? = itemView.findViewById(IdRes.lottieView)

    fun bind(item: GridItem, position: Int, listener: OnGridItemClickListener?) {
        // A recent item, header included, shows the cleaned message in place of its own title.
        title?.text = itemView.context.getString(if (item.recent) StringIds.tips_phone_cleaned else item.titleRes)
        if (item.header) {
            setting?.setOnClickListener { listener?.onItemClick(it, item, position) }
            // Returning here leaves the header's icon, background and whole-item click unset.
            return
        }
        icon?.setImageResource(item.iconRes)
        // Both branches set the background, so a recycled holder does not keep a previous tile's
        // highlight.
        itemView.setBackgroundResource(if (item.checked) ColorRes.color_FDEB98 else ColorRes.color_FFFFFF)
        itemView.setOnClickListener { listener?.onItemClick(it, item, position) }
    }

    override fun onStart() {
        animation?.resumeAnimation()
    }

    override fun onStop() {
        animation?.pauseAnimation()
    }
}
