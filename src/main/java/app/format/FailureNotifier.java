/*
 * Shows a short toast with the network-error string, using the application as context, so no
 * activity is needed.
 */
package app.format;

import android.widget.Toast;

import app.main.MainApplication;
import app.main.StringIds;

/**
 * Tells the user that a download failed.
 */
public final class FailureNotifier {
    public static void onFailure(MainApplication app) {
        Toast.makeText(app, app.getString(StringIds.tips_network_error), Toast.LENGTH_SHORT).show();
    }
}
