/*
 * Mirrors four R.color ids as static constants named like the resources. A class with the same
 * simple name exists in app.cleaner.main, so imports must name the right package.
 */
package app.main;

import com.dalvevan.cleaner.R;

/** Colours (R.color). */
public final class ColorRes {
    public static final int color_FDEB98 = R.color.color_FDEB98;
    public static final int color_FFFFFF = R.color.color_FFFFFF;
    public static final int color_fun_junk_clean_theme = R.color.color_fun_junk_clean_theme;
    public static final int color_fun_phone_booster_theme = R.color.color_fun_phone_booster_theme;
}
