/*
 * Lazy singleton whose property is EventBus's default instance, so every caller posts to, and
 * subscribes on, the same bus; Kotlin's lazy initialisation is synchronized by default.
 */
package app.events

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus.
 */
class EventManager private constructor() {
    val eventBus: EventBus = EventBus.getDefault()

    companion object {
        private val manager by lazy { EventManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
