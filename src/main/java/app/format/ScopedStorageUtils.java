/*
 * Reports whether a path contains one marker substring, returning false for empty or null paths
 * and on releases before Android 11 (API 30).
 */
package app.format;

import android.os.Build;
import android.text.TextUtils;

import app.main.StringDecoder;

public class ScopedStorageUtils {
    public static boolean isScopedPath(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            return false;
        return path.contains(StringDecoder.decode(""));
    }
}
