/*
 * Shows the settings screen: a title bar with an optional back arrow, plus three rows (user
 * agreement, privacy policy, about us) whose clicks all go to this fragment's onClick. setupViews
 * delegates to setupItems, which reads showBack once, so setShowBack must be called before the
 * views are set up. The two agreement rows open WebActivity with a title and URL bundle. The about
 * row opens AboutUsActivity, and the back arrow finishes the host activity.
 */
package app.home.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.constants.ConfigKeys
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.ui.permission.PermissionDialogBase
import com.dalvevan.cleaner.ui.activitys.AboutUsActivity
import com.dalvevan.cleaner.ui.activitys.WebActivity
import app.common.click.ClickFilter

/**
 * 设置
 * SettingsFragment
 */
class SettingsFragment : PermissionDialogBase(), View.OnClickListener {
    /**
     * Defaults to true, so the back arrow shows unless setShowBack(false) runs before setupItems.
     */
    private var showBack: Boolean = true


    override fun getLayoutId(): Int = LayoutRes.fragment_settings

    fun setShowBack(back: Boolean) {
        showBack = back
    }

    override fun setupViews() {
        setupItems()
    }

    /**
     * The three rows reuse the child IDs tv_title, tv_right and iv_right, so each lookup is scoped
     * to its own row view; the lint suppression covers these repeated lookups.
     */
    @SuppressLint("CutPasteId")
    fun setupItems() {
        requireView().findViewById<TextView>(IdRes.tv_title).text = getString(StringIds.set_up)
        // A hidden arrow gets no click listener, so the iv_left_icon branch in onClick can only
        // fire when showBack was true.
        if (showBack) {
            requireView().findViewById<ImageView>(IdRes.iv_left_icon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(IdRes.iv_left_icon)
                .setImageResource(DrawableIds.ic_arrow_back)
            requireView().findViewById<ImageView>(IdRes.iv_left_icon)
                .setOnClickListener(this)
        } else {
            requireView().findViewById<ImageView>(IdRes.iv_left_icon).visibility = View.GONE
        }

        requireView().findViewById<View>(IdRes.item_userAgree).setOnClickListener(this)
        requireView().findViewById<View>(IdRes.item_privacyAgree).setOnClickListener(this)
        requireView().findViewById<View>(IdRes.item_aboutUs).setOnClickListener(this)

        requireView().findViewById<View>(IdRes.item_userAgree).findViewById<TextView>(IdRes.tv_title).text = getString(StringIds.register_name)
        val contractDrawable = ContextCompat.getDrawable(mContext, DrawableIds.icon_settings_user)
        // setCompoundDrawables draws using the drawable's own bounds, so without this 56 by 56
        // pixel box the icon would have zero size. A null drawable simply means no icon.
        contractDrawable?.setBounds(0, 0, 56, 56)
        requireView().findViewById<View>(IdRes.item_userAgree).findViewById<TextView>(IdRes.tv_title)
            .setCompoundDrawables(contractDrawable, null, null, null)
        // Each row hides its right-hand text and shows the right arrow image in its place, and the
        // other two rows repeat this.
        requireView().findViewById<View>(IdRes.item_userAgree).findViewById<TextView>(IdRes.tv_right)
            .visibility = View.GONE
        requireView().findViewById<View>(IdRes.item_userAgree).findViewById<ImageView>(IdRes.iv_right)
            .visibility = View.VISIBLE

        requireView().findViewById<View>(IdRes.item_privacyAgree).findViewById<TextView>(IdRes.tv_title).text = getString(StringIds.privacy_name)
        val privacyDrawable = ContextCompat.getDrawable(mContext, DrawableIds.icon_settings_privacy)
        privacyDrawable?.setBounds(0, 0, 56, 56)
        requireView().findViewById<View>(IdRes.item_privacyAgree).findViewById<TextView>(IdRes.tv_title)
            .setCompoundDrawables(privacyDrawable, null, null, null)
        requireView().findViewById<View>(IdRes.item_privacyAgree).findViewById<TextView>(IdRes.tv_right)
            .visibility = View.GONE
        requireView().findViewById<View>(IdRes.item_privacyAgree).findViewById<ImageView>(IdRes.iv_right)
            .visibility = View.VISIBLE

        requireView().findViewById<View>(IdRes.item_aboutUs).findViewById<TextView>(IdRes.tv_title).text = getString(StringIds.about_us)
        val aboutUsDrawable = ContextCompat.getDrawable(mContext, DrawableIds.icon_settings_about)
        aboutUsDrawable?.setBounds(0, 0, 56, 56)
        requireView().findViewById<View>(IdRes.item_aboutUs).findViewById<TextView>(IdRes.tv_title)
            .setCompoundDrawables(aboutUsDrawable, null, null, null)
        requireView().findViewById<View>(IdRes.item_aboutUs).findViewById<TextView>(IdRes.tv_right)
            .visibility = View.GONE
        requireView().findViewById<View>(IdRes.item_aboutUs).findViewById<ImageView>(IdRes.iv_right)
            .visibility = View.VISIBLE

    }

    override fun onClick(v: View?) {
        // A filtered click returns before any navigation; a null view hands a null id to the
        // filter.
        if (ClickFilter.isFastClick (v.takeIf { true }?.id)) {
            return
        }
        val id = v.takeIf { true }?.id
        if (id == IdRes.item_userAgree) {
            val bundle = Bundle()
            // Both web rows fill the same two keys in the same order: first the row's label, then
            // the URL from ConfigKeys.
            bundle.putString(StringDecoder.decode(""), getString(StringIds.register_name))
            bundle.putString(StringDecoder.decode(""), ConfigKeys.userAgreementUrl)
            openActivityWithExtras(WebActivity::class.java, bundle)
        } else if (id == IdRes.item_privacyAgree) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(""), getString(StringIds.privacy_name))
            bundle.putString(StringDecoder.decode(""), ConfigKeys.privacyPolicyUrl)
            openActivityWithExtras(WebActivity::class.java, bundle)
        } else if (id == IdRes.item_aboutUs) {
            openActivity(AboutUsActivity::class.java)
        } else if (id == IdRes.iv_left_icon) {
            // Finishes the whole host activity, not only this fragment.
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
