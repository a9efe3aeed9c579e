/*
 * Gives Java code a constant alias for the rating card dialog's style resource id.
 */
package app;

import com.dalvevan.cleaner.R;

/** Styles (R.style). */
public final class StyleIds {
    public static final int RatingCardDialog = R.style.RatingCardDialog;
}
