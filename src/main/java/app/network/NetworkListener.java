/*
 * Base callback type whose methods do nothing, so subclasses override only the connectivity events
 * they need.
 */
package app.network;

public class NetworkListener {

    public void onNetworkDisconnected() {
    }

    public void onNetworkChanged(ConnectivityUtils.NetworkState networkState) {
    }
}
