/*
 * Keeps process-wide connectivity state in static fields and pushes each change to registered
 * listeners. onReceive reacts only to two decoded action strings and asks ConnectivityUtils
 * whether a network is up. It then sets isConnected (and currentState when connected) and calls
 * notifyListeners. Every receiver instance shares the one static listener list, which is managed
 * by addListener and removeListener. Code can also poll isNetworkConnected instead of registering.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.main.StringDecoder;
import app.format.Logger;

import java.util.ArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Set only on a connected broadcast, so after a disconnect it still holds the last connected
     * state.
     */
    public static ConnectivityUtils.NetworkState currentState;
    public static BroadcastReceiver receiverInstance;
    public final static String ACTION_FIRST = StringDecoder.decode("");
    public final static String ACTION_SECOND = StringDecoder.decode("");
    public final static String TAG = NetworkChangeReceiver.class.getSimpleName();
    /**
     * Stays false until the first matching broadcast reports a connection.
     */
    public static boolean isConnected = false;
    public static ArrayList<NetworkListener> listeners = new ArrayList<>();

    public static boolean isNetworkConnected() {
        return isConnected;
    }

    public final void notifyListeners() {
        if (!listeners.isEmpty()) {
            // The size is read once before the loop, so a listener added during notification is
            // not called in this round.
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                NetworkListener networkListener = listeners.get(i);
                // Null entries are skipped because addListener accepts null.
                if (networkListener != null) {
                    if (isNetworkConnected()) {
                        networkListener.onNetworkChanged(currentState);
                    } else {
                        networkListener.onNetworkDisconnected();
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        receiverInstance = this;
        // Actions are compared case-insensitively, and any other intent is ignored without
        // notifying listeners.
        if (intent.getAction().equalsIgnoreCase(ACTION_SECOND) || intent.getAction().equalsIgnoreCase(ACTION_FIRST)) {
            if (!ConnectivityUtils.isNetworkConnected(context)) {
                Logger.log(TAG, StringDecoder.decode(""));
                isConnected = false;
            } else {
                Logger.log(TAG, StringDecoder.decode(""));
                isConnected = true;
                currentState = ConnectivityUtils.getNetworkState(context);
            }
            // Listeners are notified on every matching broadcast, even when the connectivity state
            // did not change.
            notifyListeners();
        }
    }

    public static void addListener(NetworkListener networkListener) {
        // Recreates the list if the public field was set to null.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are allowed, so a listener added twice is notified twice per broadcast.
        listeners.add(networkListener);
    }

    public static void removeListener(NetworkListener networkListener) {
        // Removing a listener that is not registered does nothing, and remove(Object) drops only
        // the first copy of a duplicated listener.
        if (listeners != null && listeners.contains(networkListener)) {
            listeners.remove(networkListener);
        }
    }
}
