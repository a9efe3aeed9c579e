/*
 * Holds the two switches Logger.isLoggable reads; with the default values, logging is enabled.
 */
package app.format;

public class LogConfig {
    public static boolean debugEnabled;

    public static String logMode;
}
