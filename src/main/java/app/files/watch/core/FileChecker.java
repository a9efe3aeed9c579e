package app.files.watch.core;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/** Registry of the app's foreground/background listeners (blankj AppUtils). */
public final class FileChecker {
    public static void addListener(Utils.OnAppStatusChangedListener listener) {
        AppUtils.registerAppStatusChangedListener(listener);
    }

    public static void removeListener(Utils.OnAppStatusChangedListener listener) {
        AppUtils.unregisterAppStatusChangedListener(listener);
    }
}
