/*
 * Mirrors four R.color ids as static constants named like the resources.
 */
package app.cleaner.main;

import com.dalvevan.cleaner.R;

/** Colours (R.color). */
public final class ColorIds {
    /**
     * The constants come in pairs, a scanning-button background and a theme colour, first for junk
     * clean and then for phone booster.
     */
    public static final int color_fun_junk_clean_bg_scanning_btn = R.color.color_fun_junk_clean_bg_scanning_btn;
    public static final int color_fun_junk_clean_theme = R.color.color_fun_junk_clean_theme;
    public static final int color_fun_phone_booster_bg_scanning_btn = R.color.color_fun_phone_booster_bg_scanning_btn;
    public static final int color_fun_phone_booster_theme = R.color.color_fun_phone_booster_theme;
}
