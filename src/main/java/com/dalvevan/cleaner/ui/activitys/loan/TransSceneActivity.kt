/*
 * Reads scene parameters from the intent extras, logs them, dispatches on the scene key, then
 * finishes at once with no transition. SCENE_BUNDLED routes to putExtrasToBundle. Any other key,
 * including SCENE_DEFAULT, goes to handleDefaultScene. Without extras the fields keep their
 * initial values, and the dispatch uses the initial sceneKey.
 */
package com.dalvevan.cleaner.ui.activitys.loan

import android.app.Activity
import android.os.Bundle
import app.main.LayoutRes
import app.main.StringDecoder
import app.format.ActivityHelper
import app.format.Logger
import app.loan.activity.TransitionMarker

class TransSceneActivity : Activity(), TransitionMarker {

    companion object {
        val EXTRA_NAME: String = StringDecoder.decode("")
        val EXTRA_DEFAULT_TITLE: String = StringDecoder.decode("")
        val EXTRA_DEFAULT_TEXT: String = StringDecoder.decode("")
        val SCENE_DEFAULT: String = StringDecoder.decode("")
        val SCENE_BUNDLED: String = StringDecoder.decode("")
        val EXTRA_COUNT: String = StringDecoder.decode("")
    }

    var sceneCount = 0
    var extraCount = 0
    var extraLevel = 0
    var sourceName = ""
    var sceneKey: String = StringDecoder.decode("")
    var extraMessage = ""

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutRes.activity_trans)
        ActivityHelper.setupWindow(this)
        intent.extras?.let {
            // The value under EXTRA_DEFAULT_TITLE is used when present; otherwise the
            // EXTRA_DEFAULT_TEXT constant itself becomes the key, not a second lookup.
            sceneKey = it.getString(EXTRA_DEFAULT_TITLE, EXTRA_DEFAULT_TEXT)
            sourceName = it.getString(EXTRA_NAME, "")
            // sceneCount and extraCount both read the EXTRA_COUNT key, so they always hold the
            // same value.
            sceneCount = it.getInt(EXTRA_COUNT, 0)
            extraCount = it.getInt(EXTRA_COUNT, 0)
            extraLevel = it.getInt(StringDecoder.decode(""), 0)
            extraMessage = it.getString(StringDecoder.decode(""), "")

            Logger.logDebug(StringDecoder.decode("") + sceneKey + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + extraCount)
        }

        when (sceneKey) {
            SCENE_DEFAULT -> handleDefaultScene()
            SCENE_BUNDLED -> putExtrasToBundle()
            else -> handleDefaultScene()
        }

        // finish runs after the dispatch whichever branch was taken. The zero arguments that
        // follow replace the default exit animation.
        finish()
        overridePendingTransition(0, 0)
    }

    fun handleDefaultScene() {

    }

    // Builds a bundle from the extras; it is not passed on anywhere
    fun putExtrasToBundle() {
        val result = Bundle().apply {
            putInt(StringDecoder.decode(""), extraLevel)
            putString(StringDecoder.decode(""), extraMessage)
        }
    }
}
