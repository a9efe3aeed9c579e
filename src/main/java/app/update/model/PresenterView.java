/*
 * Declares what a screen reports to its presenter: its model and callbacks, whether caching,
 * loading and the permission tip apply, and network errors and network state changes.
 */
package app.update.model;

import app.network.ConnectivityUtils;
import app.ui.base.receiver.PresenterCallbacks;

/**
 * The view side of a presenter: what a screen tells its presenter about itself.
 */
public interface PresenterView {
    Object getModel();

    void showNetworkError();

    boolean shouldShowPermissionTip();

    PresenterCallbacks getPresenterCallbacks();

    boolean isCacheAllowed();

    boolean isLoadingEnabled();

    void onNetworkStateChanged(ConnectivityUtils.NetworkState state);
}
