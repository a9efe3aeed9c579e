/*
 * Static pass-through that registers and unregisters foreground/background listeners with blankj
 * AppUtils.
 */
package app.files.watch.core;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/** Registry of the app's foreground/background listeners (blankj AppUtils). */
public final class AppStatusWatcher {
    public static void addListener(Utils.OnAppStatusChangedListener listener) {
        // blankj follows the app's activities once it has looked the app up (its start-up provider is not declared)
        Utils.getApp();
        AppUtils.registerAppStatusChangedListener(listener);
    }

    public static void removeListener(Utils.OnAppStatusChangedListener listener) {
        AppUtils.unregisterAppStatusChangedListener(listener);
    }
}
