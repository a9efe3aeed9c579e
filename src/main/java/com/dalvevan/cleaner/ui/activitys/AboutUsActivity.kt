/*
 * Shows the about screen: a header line joining the app name, a decoded string and the installed
 * version name, a title and a back arrow, plus two links. Clicking the back arrow closes the
 * screen. Each link opens WebActivity with a bundle holding a title string and a URL taken from
 * ConfigKeys. Views are found through a lazily built id-to-view map, so repeated lookups of the
 * same id reuse the first result.
 */
package com.dalvevan.cleaner.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.constants.ConfigKeys
import app.ui.base.receiver.ReceiverActivity
import app.boost.support.device.VersionInfo
import java.util.HashMap

class AboutUsActivity : ReceiverActivity(), View.OnClickListener {

    override fun getLayoutId(): Int =
        LayoutRes.activity_about_us

    /**
     * The header is built by string concatenation on each call, so it always reflects the version
     * name at the time the screen opens.
     */
    override fun initViews() {
        (findCachedView(IdRes.tvAboutasVersion) as TextView).text =
            "${getString(StringIds.appName)}${StringDecoder.decode("")}${VersionInfo.getVersionName(activityContext)}"

        (findCachedView(IdRes.tv_title) as TextView).text =
            getString(StringIds.about_us)
        (findCachedView(IdRes.iv_left_icon) as ImageView).visibility = View.VISIBLE
        (findCachedView(IdRes.iv_left_icon) as ImageView).setImageResource(DrawableIds.ic_arrow_back)

        // Listeners are attached only after the views are configured, and all of them route to
        // this activity's onClick.
        initClickListeners()
    }

    fun initClickListeners() {
        (findCachedView(IdRes.iv_left_icon) as ImageView).setOnClickListener(this)
        (findCachedView(IdRes.tvAboutasService) as TextView).setOnClickListener(this)
        (findCachedView(IdRes.tvAboutasPolicy) as TextView).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch matches and the click is ignored.
        val id = v?.id
        when {
            id == IdRes.iv_left_icon -> {
                finish()
            }

            id == IdRes.tvAboutasService -> {
                // The bundle carries two entries under decoded keys: the page title from resources
                // and the URL read from ConfigKeys at click time.
                launchActivity(
                    WebActivity::class.java,
                    Bundle().apply { putString(
                        StringDecoder.decode(""),
                        getString(StringIds.register_name)
                    ); putString(StringDecoder.decode(""), ConfigKeys.instance.userAgreementUrl) }
                )
            }

            id == IdRes.tvAboutasPolicy -> {
                launchActivity(
                    WebActivity::class.java,
                    Bundle().apply { putString(
                        StringDecoder.decode(""),
                        getString(StringIds.privacy_name)
                    ); putString(StringDecoder.decode(""), ConfigKeys.instance.privacyPolicyUrl) }
                )
            }

        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Creates the map on first use. Kotlin's getOrPut treats a stored null as absent, so an id
     * with no view is looked up again on every call.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(resId) { findViewById(resId) }
    }
}
