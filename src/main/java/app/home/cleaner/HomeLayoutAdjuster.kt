/*
 * Implements the base's setupViews. Each factory builds its view from the activity, the view is
 * stored in the matching base field, and ViewMover moves its children into the page's header,
 * feature or root container. The stored view is the factory's own, which remains the field's value
 * after its children move.
 */
package app.home.cleaner

import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.home.cleaner.left.LeftCardLayout
import app.home.layout.HomeLayoutBase
import app.ui.cleaner.card.CardFactory
import app.ui.cleaner.header.HeaderFactory
import app.ui.viewutil.ViewMover

/** Builds the three cards from their factories and moves their views into the page's containers. */
class HomeLayoutAdjuster : HomeLayoutBase() {
    override fun setupViews(
        left: LeftCardLayout,
        middle: HeaderFactory,
        bottom: CardFactory,
        activity: FragmentActivity?,
        scrollView: NestedScrollView?,
        root: ConstraintLayout?,
        header: RelativeLayout?,
        funs: ConstraintLayout?
    ) {
        // With no activity nothing is built, and the three card fields keep whatever they held
        // before.
        val context = activity ?: return
        middleCard = middle.createHeaderView(context).also { ViewMover.moveChildren(it, header) }
        bottomCard = bottom.createCardView(context).also { ViewMover.moveChildren(it, funs) }
        leftCard = left.createSettingsView(context).also { ViewMover.moveChildren(it, root, false) }
    }
}
