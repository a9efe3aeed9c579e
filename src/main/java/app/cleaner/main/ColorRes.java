/*
 * Mirrors two R.color ids as static constants under the resources' own names.
 */
package app.cleaner.main;

import com.dalvevan.cleaner.R;

/** Colours (R.color). */
public final class ColorRes {
    public static final int color_0097F7 = R.color.color_0097F7;
    public static final int color_F43B17 = R.color.color_F43B17;
}
