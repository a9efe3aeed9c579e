/*
 * The window helpers build on one another: applyWindowFlags is the base, setup applies only that,
 * setupWindow adds show-when-locked first, and prepare runs setupWindow and then the full-screen
 * flags.
 */
package app.format;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import app.fullscreen.FullscreenHelper;

/**
 * Window set-up shared by the screens: bars the app draws itself, and the immersive,
 * show-when-locked window of the out-of-app screens.
 */
public final class ActivityHelper {

    public static void applyWindowFlags(Window window) {
        // A status bar colour only shows when the window draws the bar backgrounds and translucent
        // status is cleared, so both flags come before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setup(Activity activity) {
        applyWindowFlags(activity.getWindow());
    }

    public static void setupWindow(Activity activity) {
        // setShowWhenLocked exists from API 27; older versions need the window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        applyWindowFlags(activity.getWindow());
    }

    public static void setupScreen(Activity activity) {
        FullscreenHelper.setFullscreenFlags(activity.getWindow().getDecorView(), false);
    }

    public static void prepare(Activity activity) {
        setupWindow(activity);
        setupScreen(activity);
    }
}
