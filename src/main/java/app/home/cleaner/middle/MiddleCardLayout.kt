/*
 * Returns a new header view on each call. The nested subclass only names, from the home module's
 * R, the layout to use and the ids of the animation, title and description inside it.
 */
package app.home.cleaner.middle

import android.content.Context
import app.cleaner.home.R
import app.ui.cleaner.header.HeaderFactory
import app.ui.cleaner.header.HeaderView

/** Factory of the home page's header: the clean animation with its title and description. */
class MiddleCardLayout : HeaderFactory() {
    override fun createHeaderView(context: Context): HeaderView = HomeHeaderView(context)

    class HomeHeaderView(context: Context) : HeaderView(context) {
        override fun getMainHeaderLayoutId() = R.layout.cleaner_home_header_view

        override fun getLottieCleanerId() = R.id.lottie_cleaner

        override fun getTvcleanId() = R.id.tv_clean

        override fun getTvCleanDescId() = R.id.tv_clean_desc
    }
}
