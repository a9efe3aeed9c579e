package com.dalvevan.cleaner.ui.activitys.loan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import base.image.ImageLoader
import app.cleaner.main.ColorRes
import app.main.DrawableIds
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import d.g.a.e.stats.Stats
import app.constants.Settings2
import app.format.Logger
import app.format.SizeFormatter
import app.format.SpannableBuilder
import app.loan.activity.CleanBaseActivity
import app.loan.activity.TriggerCleanListener
import app.loan.activity.TriggerCloseListener
import app.loan.activity.TriggerProgressCallback
import app.loan.activity.TriggerPulseTask
import app.loan.activity.TriggerShortcutListener
import app.loan.activity.TriggerStartListener
import app.loan.activity.TriggerTag
import app.ui.timer.CountdownTimer
import app.format.ScreenUtils
import androidx.core.content.ContextCompat
import com.daimajia.androidanimations.library.YoYo
import java.util.Random

class TriggerActivity : CleanBaseActivity() {

    companion object {
        val EXTRA_TYPE = StringDecoder.decode("")
        val EXTRA_SIZE = StringDecoder.decode("")
        val EXTRA_PACKAGE_NAME = StringDecoder.decode("")
    }

    private var countDownTimer: CountdownTimer? = null
    private var adLayout: FrameLayout? = null
    private var animator: YoYo.YoYoString? = null

    private var type = 0
    private var size = 0
    private var packageName = ""
    private var statusText = ""

    private fun startCountdown() {
        val count = Stats.getCountTotal()
        if (count <= 0) {
            Logger.logDebug(TriggerTag.getTag(), StringDecoder.decode("") + count)
            return
        }

        // 每日上限检查
        val daily = Stats.getCountDaily()
        if (daily >= count) {
            Logger.logDebug(TriggerTag.getTag(), StringDecoder.decode("") + daily + StringDecoder.decode("") + count)
            return
        }

        // 随机百分比检查
        val limit = Stats.getLimitDaily()
        if (limit > 100) {
            Logger.logDebug(TriggerTag.getTag(), StringDecoder.decode("") + limit)
            return
        }

        // 随机数检查
        val random = Random().nextInt(100)
        Logger.logDebug(TriggerTag.getTag(), StringDecoder.decode("") + random)
        
        if (random < limit) {
            // 启动倒计时
            val window = Stats.getWindowMillis()
            if (window <= 0) {
                Logger.logDebug(TriggerTag.getTag(), StringDecoder.decode("") + window)
                return
            }
            countDownTimer = CountdownTimer(window, 1000L)
            countDownTimer?.setListener(TriggerProgressCallback(this, daily))
            countDownTimer?.start()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_timing)

        intent?.extras?.let {
            type = it.getInt(EXTRA_TYPE, 0)
            size = it.getInt(EXTRA_SIZE, 0)
            packageName = it.getString(EXTRA_PACKAGE_NAME, "")
        }

        initViews()
    }

    override fun onDestroy() {
        countDownTimer?.finish()
        countDownTimer?.setListener(null)
        countDownTimer = null

        animator?.stop()
        animator = null

        adLayout?.removeAllViews()
        adLayout = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<Button>(IdRes.btnClean).visibility == View.VISIBLE) {
            findViewById<Button>(IdRes.btnClean).postDelayed(TriggerPulseTask(this), 200L)
        }
    }

    override fun onStop() {
        super.onStop()
        animator?.stop()
        animator = null
    }

    override fun onBackPressed() {
    }

    @SuppressLint("")
    private fun updateContent() {
        when (type) {
            0 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_wifi_boost, findViewById(IdRes.ivImg))
                findViewById<TextView>(IdRes.tvInfo).setText(StringDecoder.decode(""))
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            1 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_wifi_test, findViewById(IdRes.ivImg))
                findViewById<TextView>(IdRes.tvInfo).setText(StringDecoder.decode(""))
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            2 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_wifi_safe, findViewById(IdRes.ivImg))
                findViewById<TextView>(IdRes.tvInfo).setText(StringDecoder.decode(""))
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            3 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_wifi_test, findViewById(IdRes.ivImg))
                findViewById<TextView>(IdRes.tvInfo).setText(StringDecoder.decode(""))
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            4 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_wifi_boost, findViewById(IdRes.ivImg))
                findViewById<TextView>(IdRes.tvInfo).setText(StringDecoder.decode(""))
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            6 -> {
                statusText = StringDecoder.decode("")
                Settings2.intOptionThree = kotlin.random.Random.nextInt(8) + 1
                ImageLoader.load(this, DrawableIds.ic_app_out_save_ele, findViewById(IdRes.ivImg))
                findViewById<TextView>(IdRes.tvInfo).setText(StringDecoder.decode(""))
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            7 -> {
                ImageLoader.load(this, DrawableIds.ic_app_out_phone, findViewById(IdRes.ivImg))
                val helper = SpannableBuilder()
                helper.append(StringDecoder.decode(""))
                helper.append(" " + SizeFormatter.formatSize(size.toFloat(), true) + "\n")
                helper.setForegroundColor(ContextCompat.getColor(this, ColorRes.color_0097F7))
                helper.append(StringDecoder.decode(""))
                helper.setTextSize(ScreenUtils.dp2px(14))
                findViewById<TextView>(IdRes.tvInfo).setText(helper.build())
                findViewById<TextView>(IdRes.tvInfo).setCompoundDrawables(null, null, null, null)
                findViewById<LinearLayoutCompat>(IdRes.phoneContainer).visibility = View.VISIBLE
                findViewById<Button>(IdRes.btnClean).visibility = View.GONE
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            8 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_error, findViewById(IdRes.ivImg))
                val helper = SpannableBuilder()
                helper.append(StringDecoder.decode(""))
                helper.append(StringDecoder.decode(""))
                helper.setForegroundColor(ContextCompat.getColor(this, ColorRes.color_F43B17))
                findViewById<TextView>(IdRes.tvInfo).setText(helper.build())
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            9 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_low_power, findViewById(IdRes.ivImg))
                val helper = SpannableBuilder()
                helper.append(StringDecoder.decode(""))
                helper.append(StringDecoder.decode(""))
                helper.setForegroundColor(ContextCompat.getColor(this, ColorRes.color_F43B17))
                findViewById<TextView>(IdRes.tvInfo).setText(helper.build())
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            10 -> {
                statusText = StringDecoder.decode("")
                ImageLoader.load(this, DrawableIds.ic_app_out_error, findViewById(IdRes.ivImg))
                val helper = SpannableBuilder()
                helper.append(StringDecoder.decode(""))
                helper.append(StringDecoder.decode(""))
                helper.setForegroundColor(ContextCompat.getColor(this, ColorRes.color_F43B17))
                findViewById<TextView>(IdRes.tvInfo).setText(helper.build())
                findViewById<Button>(IdRes.btnClean).setText(StringDecoder.decode(""))
                Stats.incrementCounter(StringDecoder.decode(""))
            }
            else -> finish()
        }
    }

    @SuppressLint("")
    private fun setupClickListeners() {
        updateContent()
        
        findViewById<Button>(IdRes.btnCall).setOnClickListener(TriggerCleanListener(this))
        findViewById<Button>(IdRes.btnSms).setOnClickListener(TriggerShortcutListener(this))
        findViewById<Button>(IdRes.btnClean).setOnClickListener(TriggerStartListener(this))
    }

    private fun initViews() {
        findViewById<ImageView>(IdRes.iv_close_timing).setOnClickListener(TriggerCloseListener(this))
        adLayout = findViewById(IdRes.fl_ad_trigger)
        
        setupClickListeners()
        loadAd()
        startCountdown()
    }

    private fun loadAd() {
    }

    // Exposes the base activity's protected action to the listener classes.
    fun performAction() {
        performTriggerAction()
    }

    fun openOptimize() {
        val bundle = Bundle()
        when (type) {
            0 -> {
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""))
                launchActivity(OptimizeActivity::class.java, bundle)
            }
            9 -> {
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""))
                launchActivity(OptimizeActivity::class.java, bundle)
            }
            4 -> {
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""))
                launchActivity(OptimizeActivity::class.java, bundle)
            }
            5 -> {
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""))
                launchActivity(OptimizeActivity::class.java, bundle)
            }
            6 -> {
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""))
                launchActivity(OptimizeActivity::class.java, bundle)
            }
        }
    }

    fun getTargetPackage(): String = packageName

    fun setAnimator(newAnimator: YoYo.YoYoString?) {
        animator = newAnimator
    }
}
