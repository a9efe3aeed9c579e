/*
 * Runs both injectors before the framework's onCreate, and keeps the activity on the shared event
 * bus only between onResume and onPause, so a paused screen receives no events.
 */
package app.base

import android.os.Bundle
import app.delegate.ActivityInjector
import app.delegate.ComponentHolder
import app.events.EventManager
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate, so injected members are set before any creation work
        // runs.
        ActivityInjector.inject(this)
        ComponentHolder.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        EventManager.getInstance().eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventManager.getInstance().eventBus.register(this)
    }

}
