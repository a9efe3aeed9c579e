package app.ui.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import app.main.MainApplication;
import app.main.StringIds;
import app.ui.BaseFragment;

/**
 * Base dialog for permissions
 */
public abstract class PermissionDialogBase extends BaseFragment {
    /**
     * Show permission dialog
     *
     * @param permission permission name
     */
    public void showPermissionDialog(final String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringIds.notifyTitle);
        builder.setMessage(
                getString(StringIds.permission_mission_tips, permission));
        builder.setNegativeButton(StringIds.cancel,
                new PermissionCancelListener(this));
        builder.setPositiveButton(StringIds.setting,
                new PermissionSettingsListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    public MainApplication getAppContext() {
        return (MainApplication) getActivity().getApplication();
    }

    /**
     * Get context from activity
     *
     * @return context instance
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Called when fragment is launched
     *
     * @param savedInstanceState saved instance state
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
