/*
 * Reads the configuration's flag to decide how to start the resident service with one explicit
 * intent.
 */
package app.keepalive;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dalvevan.cleaner.notification.ResidentNotificationService;

/**
 * Starts the resident notification service, which keeps the app alive.
 */
public final class ForegroundServiceLauncher {
    public static void start(Context context, ForegroundServiceConfig config) {
        Intent intent = new Intent(context, ResidentNotificationService.class);
        if (config.foregroundEnabled) {
            // A service started this way must call startForeground within a few seconds or the
            // system stops it with an error. Before API 26, ContextCompat falls back to
            // startService.
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }
}
