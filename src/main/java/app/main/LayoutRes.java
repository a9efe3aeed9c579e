/*
 * Gives each layout a static int in app.main equal to the R.layout field of the same name. The
 * value can be passed wherever a layout resource id is expected, such as setContentView or
 * LayoutInflater.inflate. The values are build-specific ids, never stable numbers to persist.
 */
package app.main;

import com.dalvevan.cleaner.R;

/** The app's layouts (R.layout). */
public final class LayoutRes {
    /**
     * Seventeen activity layouts in name order. A layout name is separate from any activity class
     * name, so renaming one does not change the other.
     */
    public static final int activity_about_us = R.layout.activity_about_us;
    public static final int activity_android_data_permission_guide = R.layout.activity_android_data_permission_guide;
    public static final int activity_app_lock = R.layout.activity_app_lock;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_one_clean = R.layout.activity_one_clean;
    public static final int activity_out_screen_function_tip = R.layout.activity_out_screen_function_tip;
    public static final int activity_privacy_clean = R.layout.activity_privacy_clean;
    public static final int activity_result = R.layout.activity_result;
    public static final int activity_result_page = R.layout.activity_result_page;
    public static final int activity_settings = R.layout.activity_settings;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_timing = R.layout.activity_timing;
    public static final int activity_trans = R.layout.activity_trans;
    public static final int activity_virus_result = R.layout.activity_virus_result;
    public static final int activity_virus_scan = R.layout.activity_virus_scan;
    public static final int activity_web = R.layout.activity_web;
    public static final int activity_wifi_scanning = R.layout.activity_wifi_scanning;
    /**
     * Three dialog layouts. function_back_guide_dialog further down is a dialog layout too, though
     * its name starts with its feature.
     */
    public static final int dialog_android_r_permission_guide = R.layout.dialog_android_r_permission_guide;
    public static final int dialog_download_progress = R.layout.dialog_download_progress;
    public static final int dialog_power = R.layout.dialog_power;
    /**
     * Five fragment layouts, then the list and grid item rows. item_clean_group sits after
     * item_grid_title, outside name order; the order of fields has no effect on any value.
     */
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_main = R.layout.fragment_main;
    public static final int fragment_me = R.layout.fragment_me;
    public static final int fragment_settings = R.layout.fragment_settings;
    public static final int fragment_toolkit = R.layout.fragment_toolkit;
    public static final int function_back_guide_dialog = R.layout.function_back_guide_dialog;
    public static final int item_clean_child = R.layout.item_clean_child;
    public static final int item_grid_fun = R.layout.item_grid_fun;
    public static final int item_grid_title = R.layout.item_grid_title;
    public static final int item_clean_group = R.layout.item_clean_group;
    public static final int item_toolkit_fun = R.layout.item_toolkit_fun;
    public static final int item_virus_danger_app_uninstall = R.layout.item_virus_danger_app_uninstall;
    /**
     * Two notification tip layouts, a full one and a _small one, plus notification_item; then a
     * horizontal progress bar and the splash skip view.
     */
    public static final int notification_function_tip = R.layout.notification_function_tip;
    public static final int notification_function_tip_small = R.layout.notification_function_tip_small;
    public static final int notification_item = R.layout.notification_item;
    public static final int progress_horizontal = R.layout.progress_horizontal;
    public static final int splash_skip_layout = R.layout.splash_skip_layout;
}
