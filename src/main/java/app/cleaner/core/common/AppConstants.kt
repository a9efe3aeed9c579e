/*
 * Holds the app's shared tag string as a compile-time constant.
 */
package app.cleaner.core.common

object AppConstants {
    const val TAG = "Cleaner"
}
