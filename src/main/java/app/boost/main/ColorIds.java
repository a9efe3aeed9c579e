/*
 * Republishes color resource ids as constants of this class, so callers read them from here; each
 * constant holds exactly the value of the R.color field of the same name.
 */
package app.boost.main;

import com.dalvevan.cleaner.R;

/** Colours (R.color). */
public final class ColorIds {
    public static final int color_528EF4 = R.color.color_528EF4;
    public static final int color_fun_battery_saver_theme = R.color.color_fun_battery_saver_theme;
    public static final int color_fun_cpu_cooler_theme = R.color.color_fun_cpu_cooler_theme;
    public static final int color_fun_junk_clean_theme = R.color.color_fun_junk_clean_theme;
    public static final int color_fun_phone_booster_theme = R.color.color_fun_phone_booster_theme;
    public static final int color_fun_privacy_clean_theme = R.color.color_fun_privacy_clean_theme;
    public static final int color_fun_virus_scan_theme = R.color.color_fun_virus_scan_theme;
    public static final int color_fun_wifi_security_theme = R.color.color_fun_wifi_security_theme;
}
