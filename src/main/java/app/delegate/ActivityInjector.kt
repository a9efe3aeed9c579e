/*
 * Static hook with an empty body; @JvmStatic lets Java call ActivityInjector.inject without
 * INSTANCE.
 */
package app.delegate

import android.app.Activity

/**
 * Injection hook run before an activity is created; the app injects nothing into its activities.
 */
object ActivityInjector {
    @JvmStatic
    fun inject(activity: Activity) {
    }
}
