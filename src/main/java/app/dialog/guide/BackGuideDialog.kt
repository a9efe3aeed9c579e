/*
 * Shows a full-width dialog that promotes one action chosen by guideType, with a matching message
 * and picture. The init block inflates the layout. onCreate then sizes the window, fills the views
 * and logs a show event through reportAction with actionPrimary. The confirm button's
 * DealClickListener logs actionSecondary, calls handleAction to open the matching activity with a
 * bundle and reports 1 to callback, while ExitClickListener reports 2. guideType should be set
 * before the dialog is shown, normally through the three-argument constructor, because onCreate
 * reads it.
 */
package app.dialog.guide

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity
import com.dalvevan.cleaner.ui.activitys.VirusScanActivity
import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity
import app.analytics.event.tracker.EventTracker
import app.config.CacheEstimator
import app.constants.InflaterHook
import app.constants.Settings2
import app.progress.ProgressListener
import app.format.ScreenUtils
import app.format.SizeFormatter
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.StyleIds

/**
 * 退出引导弹窗
 */
class BackGuideDialog(private var context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Selects the branch in setupViews, reportAction and handleAction. With no match, the text
     * stays empty, the image stays back_guide_clean, the event name stays empty and no activity
     * starts.
     */
    internal var guideType :String = ""
    /**
     * Action codes for reportAction: 1 when the dialog is created and 2 from the confirm button,
     * which is why actionSecondary is internal.
     */
    private val actionPrimary = 1
    internal val actionSecondary = 2

    private val contentView: View
    /**
     * Notified by the button listeners; while it is null, neither button reports anything or
     * dismisses the dialog.
     */
    internal var callback: ProgressListener? = null

    /**
     * Delegates to the primary constructor with a fixed dialog style, so the init block has
     * already inflated contentView before these assignments run.
     */
    constructor(context: Context, guideType :String, callback: ProgressListener?) : this(context, StyleIds.RatingCardDialog) {
        this.context = context
        this.callback = callback
        this.guideType = guideType
    }

    /**
     * 设置界面控件
     */
    private fun setupViews() {
        val btn_exit = contentView.findViewById<TextView>(IdRes.tv_exit)
        val tv_content = contentView.findViewById<TextView>(IdRes.tv_content)
        val btn_optimize = contentView.findViewById<TextView>(IdRes.btn_optimize)
        val iv_tip = contentView.findViewById<ImageView>(IdRes.iv_tip)

        // Defaults used when a branch leaves them unset; the storage branch sets only content, so
        // it keeps the back_guide_clean image.
        var content = ""
        var iv_tip_resID = DrawableIds.back_guide_clean
        // Branch keys are computed at runtime, so they are compared in order and the first equal
        // one wins.
        when(guideType) {
            StringDecoder.decode("") -> {
                content = context.getString(StringIds.back_guide_save_battery)
                iv_tip_resID =   DrawableIds.back_guide_save_battery
            }
            StringDecoder.decode("") -> {
                content = context.getString(StringIds.back_guide_cpu_cooler)
                iv_tip_resID =   DrawableIds.back_guide_cpu
            }

            StringDecoder.decode("") -> {
                content = context.getString(StringIds.back_guide_wifi)
                iv_tip_resID =   DrawableIds.back_guide_wifi
            }

            // The memory and storage branches insert the estimated size as value followed directly
            // by label, e.g. value 1.5 and label GB give 1.5GB.
            StringDecoder.decode("") -> {
                val estimator = CacheEstimator.getInstance()
                val sizeMemory = SizeFormatter.getSizeAndUnit(estimator.memoryBytes)
                content = context.resources.getString(StringIds.back_guide_boost,
                    "${sizeMemory.value}${sizeMemory.label}")
                iv_tip_resID =   DrawableIds.back_guide_boost
            }

            StringDecoder.decode("") -> {
                val estimator = CacheEstimator.getInstance()
                val sizeMemory = SizeFormatter.getSizeAndUnit(estimator.storageBytes)

                content = context.resources.getString(StringIds.back_guide_clean,
                    "${sizeMemory.value}${sizeMemory.label}")

            }

            StringDecoder.decode("") -> {
                content = context.getString(StringIds.back_guide_safe)
                iv_tip_resID =   DrawableIds.back_guide_safe
            }

            StringDecoder.decode("") -> {
                content = context.getString(StringIds.back_guide_clip_board)
                iv_tip_resID =   DrawableIds.back_guide_clip_board
            }
        }

        iv_tip.setBackgroundResource(iv_tip_resID)
        // The message goes through Html.fromHtml, so markup in the string resources is rendered
        // rather than shown as text.
        tv_content.setText(Html.fromHtml(content))
        btn_optimize.setText(context.getString(StringIds.deal_now))

        // Both listeners hold this dialog and read guideType, callback and actionSecondary from
        // it.
        btn_optimize.setOnClickListener(DealClickListener(this))
        btn_exit.setOnClickListener(ExitClickListener(this))
    }


    /**
     * 设置顶部状态栏的显示
     */
    private fun setupWindow() {
        val window = getWindow() // 获取窗口
        if (window != null) {
            var lp: WindowManager.LayoutParams? = null
            lp = window.getAttributes() // 获取窗口属性
            // Full width with content height; the decor view padding set below then keeps 23 dp
            // free on each side.
            lp!!.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽度
            lp!!.height = WindowManager.LayoutParams.WRAP_CONTENT // 设置高度
            window.setAttributes(lp) // 将设置添加到属性中

            // Clearing translucent status and drawing system bar backgrounds lets statusBarColor
            // take effect, here transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT


            var globalView : View =  window.decorView
            // dpToPx converts the 23 dp side margin for the current screen density.
            globalView.setPadding(ScreenUtils.dpToPx(context, 23f),0,ScreenUtils.dpToPx(context, 23f),0)

        }
    }


    /**
     * 生命周期 初始化对话框窗口
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // contentView was inflated in init, so setupViews can find its children right after it is
        // attached.
        setContentView(contentView)
        setupWindow()
        setupViews()
        // Logs the show event once per creation of the dialog.
        reportAction(actionPrimary)
    }

    /**
     * 上报，不同的优化目的所对应的不同逻辑
     */
    fun reportAction(action: Int) {
        // Event name picked first by guideType, then by action; it stays empty if either matches
        // no branch, and it is logged either way.
        var event = ""
        when (guideType) {
            StringDecoder.decode("") -> {
                when (action) {
                    actionPrimary ->
                        event = StringDecoder.decode("")
                    actionSecondary ->
                        event = StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {

                when (action) {
                    actionPrimary ->
                        event = StringDecoder.decode("")
                    actionSecondary ->
                        event = StringDecoder.decode("")
                }
            }

            StringDecoder.decode("") -> {
                when (action) {
                    actionPrimary ->
                        event = StringDecoder.decode("")
                    actionSecondary ->
                        event = StringDecoder.decode("")
                }
            }

            StringDecoder.decode("") -> {
                when (action) {
                    actionPrimary ->
                        event = StringDecoder.decode("")
                    actionSecondary ->
                        event = StringDecoder.decode("")
                }
            }

            StringDecoder.decode("") -> {

                when (action) {
                    actionPrimary ->
                        event = StringDecoder.decode("")
                    actionSecondary ->
                        event = StringDecoder.decode("")
                }
            }

            StringDecoder.decode("") -> {

                when (action) {
                    actionPrimary ->
                        event = StringDecoder.decode("")
                    actionSecondary ->
                        event = StringDecoder.decode("")
                }
            }

            StringDecoder.decode("") -> {

                when (action) {
                    actionPrimary ->
                        event = StringDecoder.decode("")
                    actionSecondary ->
                        event = StringDecoder.decode("")
                }
            }
        } // end when
        // Sends the event with no extra parameters.
        EventTracker.getInstance().logEvent(getContext(), event, null)
    }

    /**
     * Builds one bundle for every branch and starts the activity for type; some branches also set
     * a Settings2 flag or add a string extra before launching, and an unmatched type starts
     * nothing.
     */
    fun handleAction(type :String ) {
        val bundle = Bundle()
        // Every launch carries this integer extra, whatever the branch.
        bundle.putInt(StringDecoder.decode(""), 13)

        when (type) {
            StringDecoder.decode("") -> {

                // Marks this feature as opened in Settings2 before the activity is launched.
                Settings2.batterySaverOpened = true
                bundle.putString(StringDecoder.decode("")
                    , StringDecoder.decode(""))
                startActivityWith(IncreaseSpeedActivity::class.java, bundle)
            }

            StringDecoder.decode("") -> {
                bundle.putString(StringDecoder.decode("")
                    , StringDecoder.decode(""))
                startActivityWith(IncreaseSpeedActivity::class.java, bundle)
            }

            StringDecoder.decode("") -> {

                startActivityWith(WiFiScanningActivity::class.java, bundle)

            }

            StringDecoder.decode("") -> {
                Settings2.phoneBoosterOpened = true
                bundle.putString(StringDecoder.decode("")
                    , StringDecoder.decode(""))
                startActivityWith(IncreaseSpeedActivity::class.java, bundle)

            }

            StringDecoder.decode("") -> {
                Settings2.junkCleanOpened = true
                bundle.putString(StringDecoder.decode("")
                    , StringDecoder.decode(""))

                startActivityWith(IncreaseSpeedActivity::class.java, bundle)

            }

            StringDecoder.decode("") -> {
                startActivityWith(VirusScanActivity::class.java, bundle)
            }

            StringDecoder.decode("") -> {

                startActivityWith(PrivacyCleanActivity::class.java, bundle)
            }
        } // end when
    }


    /**
     * Starts cls from the dialog's context, copying the bundle's extras only when the bundle is
     * non-null.
     */
    fun startActivityWith(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(context, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }


    /**
     * Runs as part of the primary constructor, so every construction path has contentView ready
     * before onCreate.
     */
    init {
        // The inflater comes from InflaterHook, using the context's class loader.
        val inflater: LayoutInflater = InflaterHook.install(
            context, context.javaClass.getClassLoader())
        // Inflated with no parent; setContentView in onCreate attaches it and setupWindow then
        // sizes the window.
        contentView = inflater.inflate(LayoutRes.function_back_guide_dialog, null)
    }
}
