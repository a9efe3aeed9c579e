/*
 * Empties the clipboard for the privacy-clean screen, but only when the primary clip holds at
 * least one item.
 */
package app.boost.ui

import android.content.ClipData
import android.os.Build
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity

class ClipboardClearRunnable(private val activity: PrivacyCleanActivity) : Runnable {
    override fun run() {
        try {
            // A null manager or a missing primary clip gives a null count, so nothing is cleared.
            val clipItemCount = PrivacyCleanActivity.getClipboardManager(activity)?.primaryClip?.itemCount
            if (clipItemCount != null && clipItemCount > 0) {
                // clearPrimaryClip exists only from API 28 (P), so earlier releases take the
                // branch below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PrivacyCleanActivity.getClipboardManager(activity)?.clearPrimaryClip()
                } else {
                    // Older versions: overwrite the clipboard with an empty clip
                    PrivacyCleanActivity.getClipboardManager(activity)?.setPrimaryClip(ClipData.newPlainText(null, ""))
                }
            }
        } catch (e: Exception) {
            // Exceptions from the clipboard service are printed and swallowed, so they do not
            // reach whoever posted this runnable.
            e.printStackTrace()
        }
    }
}
