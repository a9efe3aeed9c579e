/*
 * onCreate fixes the order: layout, then the intent hooks, then network registration, then view
 * and data setup. Every hook is an empty default that subclasses override. The navigation helpers
 * build an explicit Intent, and the launch variants also finish this screen.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.network.ConnectivityUtils;
import app.network.NetworkChangeReceiver;
import app.update.model.PresenterView;

/**
 * Base of the app's screens: sets the layout, feeds the intent's extras to the subclass hooks,
 * then lets it set up its views; follows the network state through the app's NetworkChangeReceiver.
 */
public abstract class BaseActivity extends TransitionActivity implements PresenterView {

    /**
     * Same names in the same order as ConnectivityUtils.NetworkState, so mapping by name() or
     * ordinal() lines up.
     */
    public enum NetworkType {
        MOBILE_4G, MOBILE_WIFI, MOBILE_3G, MOBILE_2G, ETHERNET, NONE
    }

    public Context context;
    public NetworkStateHandler networkHandler;

    /**
     * 0 means no layout: onCreate then skips setContentView and leaves the content to the
     * subclass.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void handleIntent(Intent intent) {
    }

    public void readArguments(Bundle args) {
    }

    public void parseExtras(Bundle extras) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so every hook can use context.
        context = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        Intent intent = getIntent();
        // extras is null when there is no intent or the intent carries no extras; the three Bundle
        // hooks receive it as it is.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (intent != null) {
            handleIntent(intent);
        }
        readArguments(extras);
        parseExtras(extras);
        // restoreState gets the intent's extras, not savedInstanceState.
        restoreState(extras);
        // Registration comes before the view hooks; onDestroy removes this same handler.
        addNetworkListener();
        initViews();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Removes the handler created in onCreate before super.onDestroy runs.
        NetworkChangeReceiver.removeListener(networkHandler);
        super.onDestroy();
    }

    private void addNetworkListener() {
        networkHandler = new NetworkStateHandler(this);
        NetworkChangeReceiver.addListener(networkHandler);
    }

    public void onNetworkChanged(ConnectivityUtils.NetworkState state) {
        onNetworkStateChanged(state);
    }

    public void onNetworkDisconnected() {
        showNetworkError();
    }

    @Override
    public boolean isReverseTransition() {
        return false;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * Builds an explicit intent from this activity with no flags; null extras leave the intent
     * without extras.
     */
    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> cls, Bundle extras) {
        openActivity(cls, extras);
    }

    /**
     * launch and launchActivity start the target and then finish this activity, so Back does not
     * return here; e.g. navigateTo(X) equals openActivity(X, null) followed by finish().
     */
    public void launch(Class<?> cls) {
        openActivity(cls, null);
        finish();
    }

    public void launchActivity(Class<?> cls, Bundle extras) {
        openActivity(cls, extras);
        finish();
    }

    public void launchWithExtras(Class<?> cls, Bundle extras) {
        launchActivity(cls, extras);
    }

    public void navigateTo(Class<?> cls) {
        launch(cls);
    }
}
