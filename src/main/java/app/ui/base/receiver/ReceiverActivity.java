/*
 * Base activity that registers a FinishReceiver with the application's broadcast manager in
 * onCreate and unregisters it in onDestroy, so a matching broadcast finishes it. It also gives
 * fixed answers for the PresenterView and FullscreenCallback methods: no permission tip, caching
 * allowed, loading disabled and no presenter callbacks.
 */
package app.ui.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import app.format.ActivityHelper;
import app.format.Toaster;
import app.fullscreen.callback.FullscreenCallback;
import app.main.MainApplication;
import app.main.StringDecoder;
import app.main.StringIds;
import app.network.ConnectivityUtils;
import app.ui.BaseActivity;
import app.update.model.PresenterView;

/**
 * Basic activity containing FinishReceiver
 */
public abstract class ReceiverActivity extends BaseActivity implements FullscreenCallback, PresenterView {
    /**
     * Created with the activity itself, so the receiver finishes exactly this instance.
     */
    public BroadcastReceiver receiver = new FinishReceiver(this);

    /**
     * Register finish receiver
     */
    public final void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addCategory(StringDecoder.decode(""));
        // The filter matches on both an action and a category decoded by StringDecoder.
        MainApplication.getBroadcastManager().registerReceiver(receiver, filter);
    }

    /**
     * Unregister finish receiver
     */
    public final void unregisterFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addCategory(StringDecoder.decode(""));
        // Removal is by receiver instance, so this must be the same object registered in onCreate.
        MainApplication.getBroadcastManager().unregisterReceiver(receiver);
    }

    /**
     * Show toast
     *
     * @param info toast info
     */
    public void showToast(String info) {
        // Null or empty messages are dropped without showing anything.
        if (!TextUtils.isEmpty(info)) {
            // Uses the application context, so the toast does not depend on this activity staying
            // alive.
            Toaster.show(MainApplication.getApplicationInstance(), info);
        }
    }

    @Override
    public MainApplication getModel() {
        return (MainApplication) getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in ActivityHelper.setup is only printed, so registration below still runs.
        try {
            ActivityHelper.setup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        registerFinishReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no finish broadcast reaches a destroyed
        // activity.
        unregisterFinishReceiver();
        super.onDestroy();
    }

    @Override
    public void showNetworkError() {
        showToast(getString(StringIds.tips_network_error));
    }

    @Override
    public boolean shouldShowPermissionTip() {
        return false;
    }

    public Context getActivityContext() {
        return this;
    }

    @Override
    @Deprecated
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public PresenterCallbacks getPresenterCallbacks() {
        // Null means this activity supplies no presenter callbacks.
        return null;
    }

    @Override
    public boolean isCacheAllowed() {
        return true;
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public void onNetworkStateChanged(ConnectivityUtils.NetworkState state) {
    }
}
