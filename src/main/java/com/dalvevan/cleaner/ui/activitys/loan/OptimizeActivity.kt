/*
 * Shows an image and texts chosen by a string type from the extras, then moves on to
 * ResultActivity. onCreate reads the type, and setupOptimizeView matches it to pick the image,
 * title, info and resultType, then posts OptimizeTask 2000 ms later. The companion's launchResult
 * is the outside route to startResultActivity, which forwards optimizeType. onDestroy clears the
 * Glide image, removes pending handler callbacks, and stops the animator and the timer.
 */
package com.dalvevan.cleaner.ui.activitys.loan

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import base.image.ImageLoader
import app.boost.main.R
import app.main.StringDecoder
import app.loan.activity.CleanBaseActivity
import app.loan.activity.OptimizeTask
import com.daimajia.androidanimations.library.YoYo
import com.bumptech.glide.Glide
import java.util.Timer

class OptimizeActivity : CleanBaseActivity() {
    private var optimizeType: String = StringDecoder.decode("")
    private val progressValue: MutableList<Float> = mutableListOf()
    private var animator: YoYo.YoYoString? = null
    private var timer: Timer? = null
    private var resultType: String = ""
    private val handler = Handler(Looper.getMainLooper())
    private var running: Boolean = true
    private var isFirst: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_optimize)

        // With no extras, or no such key, the initial value is kept.
        optimizeType = intent.extras?.getString(StringDecoder.decode(""), StringDecoder.decode("")) ?: optimizeType

        setupOptimizeView()
    }

    override fun onDestroy() {
        // The image request is cleared through the application context's Glide request manager,
        // and only when the view exists.
        if (findViewById<ImageView>(R.id.iv_gif) != null) {
            Glide.with(applicationContext).clear(findViewById<ImageView>(R.id.iv_gif))
        }
        // Removes a pending OptimizeTask, so nothing it posted runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        animator?.stop()
        animator = null
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Forwards optimizeType, not resultType, to ResultActivity.
     */
    private fun startResultActivity() {
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode(""), optimizeType)
        launchActivityWithTransition(ResultActivity::class.java, bundle)
    }

    /**
     * Empty override, so the back press does nothing.
     */
    override fun onBackPressed() {
    }

    private fun setupOptimizeView() {
        // when compares with equals and takes the first branch that matches; no match only sets
        // resultType.
        when (optimizeType) {
            StringDecoder.decode("") -> {
                ImageLoader.load(
                    this, R.drawable.rocket_optimize, findViewById(R.id.iv_gif)
                )
                findViewById<TextView>(R.id.tvTitle).text = getString(R.string.speeding_up)
                findViewById<TextView>(R.id.tvInfo).text = getString(R.string.boost_up_app_now)

                resultType = StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                ImageLoader.load(
                    this, R.drawable.rubbish_optimize, findViewById(R.id.iv_gif)
                )
                findViewById<TextView>(R.id.tvTitle).text = getString(R.string.cleaning)
                findViewById<TextView>(R.id.tvInfo).text = getString(R.string.cleaning_cache_and_junk_files)

                resultType = StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                ImageLoader.load(
                    this,
                    R.drawable.battery_optimize,
                    findViewById(R.id.iv_gif)
                )
                findViewById<TextView>(R.id.tvTitle).text = getString(R.string.power_saving_strengthening)
                findViewById<TextView>(R.id.tvInfo).text = getString(R.string.extend_phone_usage_time)

                resultType = StringDecoder.decode("")
            }

            StringDecoder.decode("") -> {
                ImageLoader.load(
                    this,
                    R.drawable.battery_optimize,
                    findViewById(R.id.iv_gif)
                )
                findViewById<TextView>(R.id.tvTitle).text = getString(R.string.power_saving_strengthening)
                findViewById<TextView>(R.id.tvInfo).text = getString(R.string.extend_phone_usage_time)

                resultType = StringDecoder.decode("")
            }

            else -> resultType = StringDecoder.decode("")
        }
        scheduleResult()
    }

    private fun scheduleResult() {
        // The only delayed task here; it is removed in onDestroy if it has not yet run.
        handler.postDelayed(
            OptimizeTask(this),
            2000
        )
    }

    companion object {
        /**
         * Gives code outside the class a way to call the private startResultActivity.
         */
        fun launchResult(activity: OptimizeActivity) {
            activity.startResultActivity()
        }
    }

    override fun isReverseTransition(): Boolean = false
}
