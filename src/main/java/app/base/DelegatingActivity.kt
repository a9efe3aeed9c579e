/*
 * Forwards the activity's lifecycle, input, menu, permission and fragment callbacks to an optional
 * ActivityDelegate, and acts as that delegate's ActivityHost. Most callbacks run the superclass
 * first and then the delegate, so the delegate sees state that the framework and BaseActivity have
 * already set up. attachBaseContext and dispatchTouchEvent are the exceptions: they call the
 * delegate before the superclass. With no delegate set, each callback falls through to the
 * superclass alone, and the menu callbacks then return false.
 */
package app.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import app.delegate.ActivityDelegate
import app.delegate.ActivityHost
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Desc: Activity的生命周期回调都转发给代理类处理
 */
@SuppressLint("Registered")
open class DelegatingActivity : BaseActivity(), ActivityHost  {

    /**
     * Null until setDelegate is called; each forwarding call skips the delegate while it is null.
     */
    private var delegate: ActivityDelegate? = null

    /**
     * A delegate attached after a callback has already fired misses that callback, so a delegate
     * meant to see attachBaseContext or onCreate must be set before the framework calls them.
     */
    fun setDelegate(delegate: ActivityDelegate?) {
        this.delegate = delegate
    }

    fun getActivityDelegate(): ActivityDelegate? {
        return delegate
    }

    override fun attachBaseContext(baseContext: Context?) {
        delegate?.attachBaseContext(baseContext)

        super.attachBaseContext(baseContext)
    }

    /**
     * The delegate only observes the event; its result is ignored, and the superclass decides
     * whether the touch is consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        delegate?.dispatchTouchEvent(ev)

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Lets the delegate close its host through the ActivityHost interface.
     */
    override fun finishActivity() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        delegate?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A true result from the delegate consumes the back press; false, or no delegate, lets the
        // superclass handle it.
        if (delegate?.onBackPressed() == true) {
            return
        }

        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        delegate?.onConfigurationChanged(newConfig)
    }

    /**
     * super.onCreate runs BaseActivity's injection first, so the delegate's onCreate sees the
     * injected members.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        delegate?.onCreate(savedInstanceState)

    }

    /**
     * The superclass result is discarded; returning false, which is what happens with no delegate,
     * keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        return delegate?.onCreateOptionsMenu(menu) ?: false
    }

    public override fun onDestroy() {
        super.onDestroy()

        delegate?.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        delegate?.onNewIntent(intent)
    }

    /**
     * The superclass result is discarded, so only the delegate's answer reports whether the item
     * was handled, and no delegate means false.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        super.onOptionsItemSelected(item)

        return delegate?.onOptionsItemSelected(item) ?: false
    }

    override fun onPause() {
        super.onPause()

        delegate?.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The delegate's second argument is always null here.
        delegate?.onPostCreate(savedInstanceState, null)
    }

    override fun onPostResume() {
        super.onPostResume()

        delegate?.onPostResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        delegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()

        delegate?.onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)

        delegate?.onRestoreInstanceState(savedInstanceState)
    }

    public override fun onResume() {
        super.onResume()

        delegate?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        delegate?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        delegate?.onStart()
    }

    override fun onStop() {
        super.onStop()

        delegate?.onStop()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        delegate?.onTrimMemory(level)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        delegate?.onUserInteraction()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        delegate?.onUserLeaveHint()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        delegate?.onWindowFocusChanged(hasFocus)
    }

    /**
     * Up navigation goes through the delegate's handleBackPress rather than its onBackPressed, so
     * the two paths can answer differently.
     */
    public override fun onSupportNavigateUp(): Boolean {
        // 代理先处理，未处理时交给父类
        if (delegate?.handleBackPress() == true) {
            return true
        }

        return super.onSupportNavigateUp()
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
    }

    /**
     * Each fragment attached to this activity is passed to the delegate.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        delegate?.handleFragment(fragment)
    }

    /**
     * Returns this instance, which gives the delegate its host activity through ActivityHost.
     */
    override fun getActivity(): AppCompatActivity {
        return this
    }

    companion object
}
