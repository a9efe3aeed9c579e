/*
 * Two static entry points try the same routes in opposite order. openUriOrAction tries a URI or an
 * action first and a package launch last, while launchUriOrAction tries the package first.
 */
package app.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens what a popup's button points at: a URI, an intent action or an installed package.
 */
public final class IntentLauncher {

    // A target with a scheme is viewed as a URI, any other is started as an action; when nothing
    // handles it, an installed package of that name is launched.
    public static void openUriOrAction(Activity activity, String target) {
        Intent intent = target.contains(":") ? new Intent(Intent.ACTION_VIEW, Uri.parse(target)) : new Intent(target);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // This is null when the target is not an installed package either, and then nothing
            // starts.
            intent = activity.getPackageManager().getLaunchIntentForPackage(target);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    // An installed package is launched; any other target is opened as a URI or an action.
    public static void launchUriOrAction(Activity activity, String target) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(target);
        if (intent == null) {
            // The fallback repeats the package lookup inside openUriOrAction if nothing resolves
            // the target.
            openUriOrAction(activity, target);
        } else {
            activity.startActivity(intent);
        }
    }
}
