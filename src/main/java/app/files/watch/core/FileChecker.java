package app.files.watch.core;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import app.main.MainApplication;

/** Registry of the app's foreground/background listeners (blankj AppUtils). */
public final class FileChecker {
    public static void addListener(Utils.OnAppStatusChangedListener listener) {
        // blankj follows the activities of the app it is given (its own start-up provider is not declared)
        Utils.init(MainApplication.getApplicationInstance());
        AppUtils.registerAppStatusChangedListener(listener);
    }

    public static void removeListener(Utils.OnAppStatusChangedListener listener) {
        AppUtils.unregisterAppStatusChangedListener(listener);
    }
}
