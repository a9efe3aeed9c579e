/*
 * Reads fresh StatFs figures for the data directory on every call. Free space counts only the
 * blocks available to apps.
 */
package app.device;

import android.os.Environment;
import android.os.StatFs;

/** Size and free space of the data partition. */
public class StorageSpace {
    public static long getTotalBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getFreeBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }
}
