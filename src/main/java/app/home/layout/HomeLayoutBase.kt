/*
 * Template for the home page. A subclass implements setupViews, builds each card from its factory
 * and places it, and keeps the built views in the three public fields. Those fields stay null
 * until a subclass assigns them.
 */
package app.home.layout

import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.home.cleaner.left.LeftCardLayout
import app.ui.cleaner.card.CardFactory
import app.ui.cleaner.card.CleanerBaseView
import app.ui.cleaner.header.HeaderFactory
import app.ui.cleaner.header.HeaderView
import app.ui.cleaner.settings.SettingsCardView

/** Places the home page's cards: the settings button, the header and the feature cards. */
abstract class HomeLayoutBase {
    /**
     * These fields are public and mutable, so callers read the built cards from them once
     * setupViews has run.
     */
    var leftCard: SettingsCardView? = null
    var middleCard: HeaderView? = null
    var bottomCard: CleanerBaseView? = null

    abstract fun setupViews(
        left: LeftCardLayout,
        middle: HeaderFactory,
        bottom: CardFactory,
        activity: FragmentActivity?,
        scrollView: NestedScrollView?,
        root: ConstraintLayout?,
        header: RelativeLayout?,
        funs: ConstraintLayout?
    )
}
