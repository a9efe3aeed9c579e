/*
 * Hides the soft keyboard for an activity's window. Any other context returns early because it has
 * no window.
 */
package app.format;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Lets go of what still holds a closing screen: the soft keyboard bound to its window.
 */
public final class FormatUtils {
    public static void release(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token stands for the whole window, so the keyboard closes whichever
            // field had focus.
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
