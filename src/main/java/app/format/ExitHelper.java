/*
 * Builds one intent whose action and category both come from StringDecoder and sends it through
 * the application's broadcast manager. A receiver gets it only if its filter also lists that
 * category.
 */
package app.format;

import android.content.Intent;

import app.main.MainApplication;
import app.main.StringDecoder;

/**
 * Quits the app: every open screen finishes on the broadcast its FinishReceiver listens for.
 */
public final class ExitHelper {
    public static void exit(MainApplication app) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        MainApplication.getBroadcastManager().sendBroadcast(intent);
    }
}
