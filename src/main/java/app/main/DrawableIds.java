/*
 * Gives each drawable the app uses a static int in app.main that holds the same id as the
 * R.drawable field of the same name. DrawableIds.x can be passed wherever a drawable resource id
 * is expected. Nothing is computed: the class only copies the values when it is loaded.
 */
package app.main;

import com.dalvevan.cleaner.R;

/** The app's drawables (R.drawable). */
public final class DrawableIds {
    /**
     * The seven back_guide images share one prefix and differ only by feature suffix: boost,
     * clean, clip_board, cpu, safe, save_battery and wifi.
     */
    public static final int back_guide_boost = R.drawable.back_guide_boost;
    public static final int back_guide_clean = R.drawable.back_guide_clean;
    public static final int back_guide_clip_board = R.drawable.back_guide_clip_board;
    public static final int back_guide_cpu = R.drawable.back_guide_cpu;
    public static final int back_guide_safe = R.drawable.back_guide_safe;
    public static final int back_guide_save_battery = R.drawable.back_guide_save_battery;
    public static final int back_guide_wifi = R.drawable.back_guide_wifi;
    public static final int bg_booster = R.drawable.bg_booster;
    public static final int bg_clean = R.drawable.bg_clean;
    public static final int home_item_card_bg_mask = R.drawable.home_item_card_bg_mask;
    /**
     * Seven ic_app_out icons, one per suffix. Like every field here, the value is a resource id
     * that may differ from build to build, so it must never be saved to storage or compared with a
     * stored number.
     */
    public static final int ic_app_out_error = R.drawable.ic_app_out_error;
    public static final int ic_app_out_low_power = R.drawable.ic_app_out_low_power;
    public static final int ic_app_out_phone = R.drawable.ic_app_out_phone;
    public static final int ic_app_out_save_ele = R.drawable.ic_app_out_save_ele;
    public static final int ic_app_out_wifi_boost = R.drawable.ic_app_out_wifi_boost;
    public static final int ic_app_out_wifi_safe = R.drawable.ic_app_out_wifi_safe;
    public static final int ic_app_out_wifi_test = R.drawable.ic_app_out_wifi_test;
    /**
     * Four arrow icons: back in two colours, plus an off state and an on state.
     */
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
    public static final int ic_arrow_back_white = R.drawable.ic_arrow_back_white;
    public static final int ic_arrow_off = R.drawable.ic_arrow_off;
    public static final int ic_arrow_on = R.drawable.ic_arrow_on;
    public static final int ic_file_placeholder = R.drawable.ic_file_placeholder;
    /**
     * Seven ic_main icons: six are named after a feature and one, label_toolkit, after the Toolkit
     * label.
     */
    public static final int ic_main_battery_saver = R.drawable.ic_main_battery_saver;
    public static final int ic_main_clipboard_privacy = R.drawable.ic_main_clipboard_privacy;
    public static final int ic_main_cpu_cooler = R.drawable.ic_main_cpu_cooler;
    public static final int ic_main_junk_clean = R.drawable.ic_main_junk_clean;
    public static final int ic_main_label_toolkit = R.drawable.ic_main_label_toolkit;
    public static final int ic_main_phone_booster = R.drawable.ic_main_phone_booster;
    public static final int ic_main_wifi_security = R.drawable.ic_main_wifi_security;
    /**
     * Notification icons come in pairs, a full one and a _small one, for battery, boost, clean,
     * cooler, privacy, security and wifi. ic_notification_status_bar sits among them in name order
     * but has no _small partner.
     */
    public static final int ic_notification_battery = R.drawable.ic_notification_battery;
    public static final int ic_notification_battery_small = R.drawable.ic_notification_battery_small;
    public static final int ic_notification_boost = R.drawable.ic_notification_boost;
    public static final int ic_notification_boost_small = R.drawable.ic_notification_boost_small;
    public static final int ic_notification_clean = R.drawable.ic_notification_clean;
    public static final int ic_notification_clean_small = R.drawable.ic_notification_clean_small;
    public static final int ic_notification_cooler = R.drawable.ic_notification_cooler;
    public static final int ic_notification_cooler_small = R.drawable.ic_notification_cooler_small;
    public static final int ic_notification_privacy = R.drawable.ic_notification_privacy;
    public static final int ic_notification_privacy_small = R.drawable.ic_notification_privacy_small;
    public static final int ic_notification_security = R.drawable.ic_notification_security;
    public static final int ic_notification_security_small = R.drawable.ic_notification_security_small;
    public static final int ic_notification_status_bar = R.drawable.ic_notification_status_bar;
    public static final int ic_notification_wifi = R.drawable.ic_notification_wifi;
    public static final int ic_notification_wifi_small = R.drawable.ic_notification_wifi_small;
    public static final int ic_speed = R.drawable.ic_speed;
    public static final int ic_tab_me_settings = R.drawable.ic_tab_me_settings;
    public static final int ic_virus_app_logo = R.drawable.ic_virus_app_logo;
    /**
     * Two top images, then three settings-page icons: about, privacy and user.
     */
    public static final int icon_boost_top_img = R.drawable.icon_boost_top_img;
    public static final int icon_clean_top_img = R.drawable.icon_clean_top_img;
    public static final int icon_settings_about = R.drawable.icon_settings_about;
    public static final int icon_settings_privacy = R.drawable.icon_settings_privacy;
    public static final int icon_settings_user = R.drawable.icon_settings_user;
}
