package app.ui.permission;

import android.content.DialogInterface;

/**
 * Click listener for cancel button
 */
public class PermissionCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public final PermissionDialogBase baseDialog;

    /**
     * Create new listener
     *
     * @param base permission dialog base
     */
    public PermissionCancelListener(final PermissionDialogBase base) {
        this.baseDialog = base;
    }
}
