/*
 * Builds the profile tab. It binds one settings row whose click opens the settings screen through
 * SettingsClickListener, which reaches the context via contextOf. It then shows a stored junk
 * total formatted by SizeFormatter.
 */
package app.home.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.PrefStore
import app.format.Logger
import app.format.SizeFormatter
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.ui.permission.PermissionDialogBase

class MeFragment : PermissionDialogBase() {

    companion object factory {
        private val TAG = MeFragment::class.java.simpleName

        fun create(): MeFragment = MeFragment()
    }

    // Lets the click listener reach the base fragment's context
    fun contextOf(): Context = mContext

    override fun getLayoutId(): Int = LayoutRes.fragment_me

    override fun setupViews() {
        Logger.logDebug(TAG, StringDecoder.decode(""))
        requireView().findViewById<ImageView>(IdRes.iv_icon).setImageResource(DrawableIds.ic_tab_me_settings)
        requireView().findViewById<TextView>(IdRes.tv_name).text = getString(StringIds.settings)
        requireView().findViewById<View>(IdRes.mLayoutSettings).setOnClickListener(SettingsClickListener(this))

        // Runs after the settings row is bound. The method is public and null-checks the view, so
        // calling it after the view is destroyed does nothing.
        loadJunkSize()
    }

    fun loadJunkSize() {
        // A missing preference reads as 0, and that 0 still goes through the formatter.
        val value = PrefStore.getInstance().getLong(StringDecoder.decode(""), 0)
        val sizeUnit = SizeFormatter.getSizeAndUnit(value)
        // Value and unit are joined with no separator, and the safe calls skip the write when the
        // view is gone.
        view?.findViewById<TextView>(IdRes.mTvTotalJunkSize)?.text = "${sizeUnit.value}${sizeUnit.label}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
