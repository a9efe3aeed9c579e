/*
 * Thin wrappers over android.util.Log, each of which returns early unless isLoggable allows
 * output. The Object overloads take their tag from the calling class through a stack trace and
 * print a placeholder for null messages, while the tag overloads pass their tag through.
 */
package app.format;

import android.util.Log;

public class Logger {
    public static void logInfo(Object message) {
        if (!isLoggable())
            return;
        String tag = callerClassName();
        String msg = (message != null) ? message.toString() : "obj == null";
        Log.i("" + tag, msg);
    }

    public static boolean isLoggable() {
        // Logging is suppressed only when debugEnabled is false and logMode equals "cleartext"; a
        // null mode allows logging.
        if (LogConfig.debugEnabled || !"cleartext".equals(LogConfig.logMode))
            return true;
        return false;
    }

    public static String callerClassName() {
        // Index 2 skips this method and the logging wrapper, so it names the wrapper's caller; the
        // result is correct only when this is called directly from one of the Object overloads.
        return (new Exception()).getStackTrace()[2].getClassName();
    }

    public static void logDebug(Object message) {
        if (!isLoggable())
            return;
        String tag = callerClassName();
        String msg = (message != null) ? message.toString() : "obj == null";
        Log.d("" + tag, msg);
    }

    public static void logError(Object message) {
        if (!isLoggable())
            return;
        String tag = callerClassName();
        String msg = (message != null) ? message.toString() : "obj == null";
        Log.e("" + tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (!isLoggable())
            return;
        // Concatenating with an empty string turns a null tag into the text "null".
        Log.d("" + tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        if (!isLoggable())
            return;
        Log.v("" + tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (!isLoggable())
            return;
        Log.i("" + tag, msg);
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (!isLoggable())
            return;
        Log.e("" + tag, msg, tr);
    }

    public static void logArgs(String tag, Object... args) {
        // Arrays.toString renders each argument in turn and shows null elements as null.
        logDebug(tag, java.util.Arrays.toString(args));
    }
}
