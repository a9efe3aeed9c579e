/*
 * Positive-button handler for the permission dialog. It builds an intent whose action and URI
 * prefix come from StringDecoder, appends the app's package name to that URI, and starts the
 * intent from the fragment.
 */
package app.ui.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.main.StringDecoder;

/**
 * Click listener for settings button
 */
public class PermissionSettingsListener implements
        DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(StringDecoder.decode(""));
        Uri uri =
                Uri.parse(StringDecoder.decode("") + baseDialog.getContext().getPackageName());
        intent.setData(uri);
        // Starting through the fragment requires it to still be attached to its activity.
        baseDialog.startActivity(intent);
    }

    public final PermissionDialogBase baseDialog;

    /**
     * Create new listener
     *
     * @param base base dialog
     */
    public PermissionSettingsListener(final PermissionDialogBase base) {
        this.baseDialog = base;
    }
}
