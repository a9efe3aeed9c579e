package app.loan.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.format.ActivityHelper
import app.main.AnimationRes
import app.ui.TransitionActivity

abstract class CleanBaseActivity : TransitionActivity(), TransitionMarker {

    open fun launchActivity(targetActivity: Class<*>, extras: Bundle?) {
        val intent = Intent(this, targetActivity)
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent)
        finishWithSlide()
    }

    open fun launchActivityWithTransition(targetActivity: Class<*>, extras: Bundle?) {
        val intent = Intent(this, targetActivity)
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent)
        overridePendingTransition(AnimationRes.push_bottom_in, AnimationRes.alpha_out)
        finishBottom()
    }

    override fun isReverseTransition(): Boolean = true

    // After the user acted on the popup (call, message), the popup closes.
    protected fun performTriggerAction() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        ActivityHelper.setupWindow(this)
        ActivityHelper.setupScreen(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
