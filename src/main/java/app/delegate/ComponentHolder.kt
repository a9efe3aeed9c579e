/*
 * Kotlin object whose inject has an empty body and is static to Java through @JvmStatic.
 */
package app.delegate

import android.app.Activity

/**
 * Component hook run before an activity is created; the app holds no components for its activities.
 */
object ComponentHolder {
    @JvmStatic
    fun inject(activity: Activity) {
    }
}
