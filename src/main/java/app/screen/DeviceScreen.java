/*
 * Reports the screen as on when PowerManager.isInteractive is true; a missing power service is
 * read as screen off.
 */
package app.screen;

import android.content.Context;
import android.os.PowerManager;

public class DeviceScreen {
    // True while the screen is on (the device is interactive)
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
