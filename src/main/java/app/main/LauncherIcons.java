/*
 * Holds fixed integer constants under launcher icon names for other code to read; nothing here
 * computes or changes them.
 */
package app.main;

public final class LauncherIcons {
    public static final int ic_launcher_background = 2131623937;

    public static final int ic_launcher_foreground = 2131623938;

    public static final int ic_launcher_logo = 2131623939;

    public static final int ic_launcher_logo_bp = 2131623940;

    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_logo_round = 2131623941;
}
