/*
 * Extends ViewMover and adds one factory method that builds a new settings card view on each call.
 */
package app.home.cleaner.left

import android.content.Context
import app.ui.cleaner.settings.SettingsCardView
import app.ui.viewutil.ViewMover

/** Factory of the home page's settings card. */
class LeftCardLayout : ViewMover() {
    fun createSettingsView(context: Context): SettingsCardView = SettingsCardView(context)
}
