/*
 * Shows a result screen after an operation. onCreate reads a type string from the launching
 * intent's extras, then initViews wires the close button, looks up the ad container and fills the
 * info text for that type. updateResultInfo matches the type against decoded keys and sets
 * resultMessage. For some types it also seeds a number in Settings2 the first time and keeps it on
 * later visits. The animation field is stopped and cleared in both onStop and onDestroy, and
 * finish suppresses the exit transition.
 */
package com.dalvevan.cleaner.ui.activitys.loan

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.main.StringIds
import app.constants.Settings2
import app.format.SpannableBuilder
import app.loan.activity.CleanBaseActivity
import app.loan.activity.ResultCloseListener
import com.daimajia.androidanimations.library.YoYo
import kotlin.random.Random

class ResultActivity : CleanBaseActivity() {

    /**
     * This is the default when the intent carries no extras; updateResultInfo still runs with it.
     */
    var resultType: String = StringDecoder.decode("")
    var resultMessage: String = ""
    var adContainer: FrameLayout? = null
    var animation: YoYo.YoYoString? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutRes.activity_result)
        val extras = intent.extras
        if (extras != null) {
            // Bundle.getString with a default returns that default when the key is absent.
            resultType = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        initViews()
    }

    fun initViews() {
        // Close handling is delegated to ResultCloseListener, which receives this activity.
        findViewById<ImageView>(IdRes.iv_close).setOnClickListener(ResultCloseListener(this))
        // The nullable lookup leaves adContainer null if the layout has no such view.
        adContainer = findViewById<FrameLayout?>(IdRes.fl_ad_result)
        updateResultInfo()
        loadAd()
    }

    fun updateResultInfo() {
        // The first key equal to resultType wins. An unmatched type only sets resultMessage and
        // leaves tvInfo as the layout defines it.
        when (resultType) {
            StringDecoder.decode("") -> {
                resultMessage = StringDecoder.decode("")
                findViewById<TextView>(IdRes.tvInfo).text = SpannableBuilder()
                    .apply {
                        append(getString(StringIds.junk_files_cleaned))
                    }
                    .build()
            }

            StringDecoder.decode("") -> {
                resultMessage = StringDecoder.decode("")
                // Zero means the value has not been chosen yet, so it is picked once and reused
                // while it stays nonzero. Random.nextInt(40) yields 0..39, so the stored value
                // lies in 20..59; for example, 0 gives 20 and 39 gives 59.
                if (Settings2.intOptionFour == 0) {
                    Settings2.intOptionFour = Random.nextInt(40) + 20
                }
                findViewById<TextView>(IdRes.tvInfo).text = SpannableBuilder()
                    .apply {
                        append(getString(StringIds.standby_time_extended))
                    }
                    .build()
            }

            StringDecoder.decode("") -> {
                resultMessage = StringDecoder.decode("")
                if (Settings2.intOptionFour == 0) {
                    Settings2.intOptionFour = Random.nextInt(40) + 20
                }
                findViewById<TextView>(IdRes.tvInfo).text = SpannableBuilder()
                    .apply {
                        append(getString(StringIds.standby_time_extended))
                    }
                    .build()
            }

            StringDecoder.decode("") -> {
                resultMessage = StringDecoder.decode("")
                // Same first-time seeding with a different range: nextInt(15) yields 0..14, so the
                // value lies in 10..24.
                if (Settings2.intOptionOne == 0) {
                    Settings2.intOptionOne = Random.nextInt(15) + 10
                }
                findViewById<TextView>(IdRes.tvInfo).text = SpannableBuilder()
                    .apply {
                        append(getString(StringIds.speed_increased))
                    }
                    .build()
            }

            else -> resultMessage = StringDecoder.decode("")
        }
    }


    fun loadAd() {
    }


    override fun onStop() {
        super.onStop()
        // Running this again in onDestroy is harmless, because the field is nulled here and the
        // safe call then skips it.
        animation?.stop()
        animation = null
    }

    override fun onDestroy() {
        animation?.stop()
        animation = null
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so the closing animation is replaced with none.
        overridePendingTransition(0, 0)
    }
}
