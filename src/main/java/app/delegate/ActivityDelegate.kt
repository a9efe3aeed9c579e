/*
 * Interface with one method per forwarded activity event: lifecycle stages, touch, back, menu,
 * permission results, memory trimming, window focus and fragment handling. The host activity calls
 * the matching method on its delegate as each event arrives, so the delegate sees the events in
 * the platform's order.
 */
package app.delegate

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.fragment.app.Fragment

/**
 * Receives the lifecycle callbacks a DelegatingActivity forwards to it.
 */
interface ActivityDelegate {
    fun attachBaseContext(baseContext: Context?)
    fun dispatchTouchEvent(ev: MotionEvent)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onBackPressed(): Boolean
    fun onConfigurationChanged(newConfig: Configuration)
    /**
     * As with Activity.onCreate, the bundle is null on a first creation and holds saved state when
     * the activity is recreated.
     */
    fun onCreate(savedInstanceState: Bundle?)
    fun onCreateOptionsMenu(menu: Menu?): Boolean
    fun onDestroy()
    fun onNewIntent(intent: Intent?)
    fun onOptionsItemSelected(item: MenuItem?): Boolean
    fun onPause()
    fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?)
    fun onPostResume()
    /**
     * The two arrays are parallel: grantResults[i] is the outcome for permissions[i].
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    fun onRestart()
    fun onRestoreInstanceState(savedInstanceState: Bundle?)
    fun onResume()
    fun onSaveInstanceState(outState: Bundle?)
    fun onStart()
    fun onStop()
    /**
     * The level is one of the ComponentCallbacks2 TRIM_MEMORY constants, and higher values mean
     * more memory pressure.
     */
    fun onTrimMemory(level: Int)
    fun onUserInteraction()
    fun onUserLeaveHint()
    fun onWindowFocusChanged(hasFocus: Boolean)
    fun handleBackPress(): Boolean
    fun handleFragment(fragment: Fragment)
}
