/*
 * When ViewPager2 settles on page 2, asks the fragment in that slot to reload its junk size;
 * selecting any other page does nothing.
 */
package app.boost.ui

import androidx.viewpager2.widget.ViewPager2
import app.clean.adapter.FragmentTabAdapter
import app.home.ui.MeFragment

class PagerSelectionListener(private val adapter: FragmentTabAdapter) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        when (position) {
            2 -> {
                // The safe cast skips the reload when the slot holds null or a fragment that is
                // not a MeFragment.
                val fragment = adapter.getFragmentAt(2)
                (fragment as? MeFragment)?.loadJunkSize()
            }
        }
    }
}
