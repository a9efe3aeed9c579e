/*
 * Forwards both connectivity callbacks to the BaseActivity given at construction, calling the base
 * methods, which do nothing, before forwarding.
 */
package app.ui;

import app.network.ConnectivityUtils;
import app.network.NetworkListener;

public class NetworkStateHandler extends NetworkListener {

    public final BaseActivity activity;

    public NetworkStateHandler(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onNetworkChanged(ConnectivityUtils.NetworkState networkState) {
        super.onNetworkChanged(networkState);
        this.activity.onNetworkChanged(networkState);
    }

    @Override
    public void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        this.activity.onNetworkDisconnected();
    }
}
