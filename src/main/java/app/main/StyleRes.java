/*
 * Re-exports four R.style ids under their own names, for use as dialog theme or window animation
 * style arguments.
 */
package app.main;

import com.dalvevan.cleaner.R;

/** The app's styles (R.style). */
public final class StyleRes {
    public static final int dialog = R.style.dialog;
    public static final int DialogAnimBottom = R.style.DialogAnimBottom;
    public static final int privacy_dialog = R.style.privacy_dialog;
    public static final int RatingCardDialog = R.style.RatingCardDialog;
}
