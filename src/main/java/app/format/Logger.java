package app.format;

import android.util.Log;

public class Logger {
    public static void logInfo(Object paramObject) {
        if (!isLoggable())
            return;
        String tag = callerClassName();
        String msg = (paramObject != null) ? paramObject.toString() : "obj == null";
        Log.i("" + tag, msg);
    }

    public static boolean isLoggable() {
        if (LogConfig.debugEnabled || !"cleartext".equals(LogConfig.logMode))
            return true;
        return false;
    }

    public static String callerClassName() {
        return (new Exception()).getStackTrace()[2].getClassName();
    }

    public static void logDebug(Object paramObject) {
        if (!isLoggable())
            return;
        String str2 = callerClassName();
        String str1 = (paramObject != null) ? paramObject.toString() : "obj == null";
        Log.d("" + str2, str1);
    }

    public static void logError(Object paramObject) {
        if (!isLoggable())
            return;
        String str2 = callerClassName();
        String str1 = (paramObject != null) ? paramObject.toString() : "obj == null";
        Log.e("" + str2, str1);
    }

    public static void logDebug(String paramObject1, String paramObject2) {
        if (!isLoggable())
            return;
        Log.d("" + paramObject1, paramObject2);
    }

    public static void logVerbose(String paramObject1, String paramObject2) {
        if (!isLoggable())
            return;
        Log.v("" + paramObject1, paramObject2);
    }

    public static void logInfo(String paramObject1, String paramObject2) {
        if (!isLoggable())
            return;
        Log.i("" + paramObject1, paramObject2);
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
        logDebug(tag, java.util.Arrays.toString(args));
    }
}
