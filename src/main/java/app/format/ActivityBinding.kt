/*
 * Immutable holder of a FragmentActivity whose only construction path is the static create
 * factory.
 */
package app.format

import androidx.fragment.app.FragmentActivity

/**
 * Binds a fragment to the activity that hosts it.
 */
class ActivityBinding private constructor(val activity: FragmentActivity) {
    companion object {
        @JvmStatic
        fun create(activity: FragmentActivity) = ActivityBinding(activity)
    }
}
