package app.update.model;

import app.network.ConnectivityUtils;
import app.ui.base.receiver.ConnectionState;

/**
 * The view side of a presenter: what a screen tells its presenter about itself.
 */
public interface PresenterView {
    Object getModel();

    void showNetworkError();

    boolean shouldShowPermissionTip();

    ConnectionState getPresenterCallbacks();

    boolean isCacheAllowed();

    boolean isLoadingEnabled();

    void onNetworkStateChanged(ConnectivityUtils.NetworkState state);
}
