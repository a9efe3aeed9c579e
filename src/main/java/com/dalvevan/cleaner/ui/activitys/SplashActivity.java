/*
 * Runs the splash screen and decides where the app goes next. initViews attaches a
 * SplashPresenter, finds the containers, takes the progress bar and animation from the factory's
 * ad views, then calls startSplash. While a stored flag is still true, startSplash shows the
 * privacy dialog and initialises the ad SDKs; otherwise it animates, preloads a native ad and
 * shows the splash ad. Dialog, permission and ad callbacks receive this activity and drive it
 * through the static accessors at the end. goNext runs at most once per initViews and picks a
 * cleaner screen, a route taken from the launch intent, or MainActivity.
 */
package com.dalvevan.cleaner.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.common.widgets.CycleProgress;

import app.common.factory.loading.LoadingViewsFactory;
import app.common.ui.loading.LoadingViewAttacher;
import app.common.ui.loading.binding.LoadingViews;
import app.main.IdRes;
import app.main.LayoutRes;
import app.main.StringDecoder;
import ads.config.PosIds;
import app.ads.callbacks.AdManager;
import app.update.ui.SplashPresenter;
import app.update.model.SplashView;
import app.config.PrefStore;
import app.boost.ui.AgreementClickListener;
import app.boost.ui.PermissionCallback;
import app.boost.ui.SplashCallbacks;
import app.ui.base.receiver.ReceiverActivity;
import app.ui.dialog.PrivacyDialog;
import app.format.Logger;
import app.format.ScreenUtils;
import permission.request.PermissionUtil;
import app.ads.AdManagers;
import app.sdk.ads.util.AdsUtil;
import app.sdk.device.scan.ScanState;

public class SplashActivity extends ReceiverActivity implements SplashView {

    public static final String TAG = StringDecoder.decode("");
    public FrameLayout splashContainer;
    public PrivacyDialog dialog;
    public LottieAnimationView lottieView;
    public CycleProgress progressBar;
    public LoadingViews adViews;
    public SplashPresenter presenter;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public AdManager adLoader;
    public boolean fromExternal = false;
    public RelativeLayout loadingLayout;
    /**
     * When a callback sets this to 1 through setResumeState, the next onResume calls goNext.
     */
    public int resumeState = 0;
    public boolean navigated = false;
    public boolean needsScan = false;

    public final void goNext() {
        // Skip taps, ad callbacks and onResume can all reach this method. The navigated flag lets
        // only the first call navigate; initViews resets it.
        if (navigated) return;
        navigated = true;

        if (fromExternal) {
            if (adLoader != null) {
                // The event name is a key chosen by fromExternal, followed by the ad loader's
                // suffix.
                AdsUtil.logEvent(this, StringDecoder.decode("") + adLoader.getAdSuffix());
            }
        } else {
            if (adLoader != null) {
                AdsUtil.logEvent(this, StringDecoder.decode("") + adLoader.getAdSuffix());
            }
        }
        PrefStore prefStore = PrefStore.INSTANCE;
        prefStore.init();
        // A stored flag, true when absent, combined with needsScan sends the user to a cleaner
        // screen. launchCleanerActivity clears that flag, so this path is taken once.
        if (prefStore.getBoolean(StringDecoder.decode(""), true) && needsScan) {
            launchCleanerActivity();
        } else {
            if (fromExternal) {
                // Reached only when fromExternal is true, which handleIntent sets only when the
                // intent has extras, so routeFromIntent sees a non-null bundle.
                routeFromIntent();
            } else {
                openActivity(MainActivity.class);
            }
        }
    }

    public final void launchCleanerActivity() {
        PrefStore prefStore = PrefStore.INSTANCE;
        prefStore.init();
        prefStore.putBoolean(StringDecoder.decode(""), false);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), 14);
        // The virus scan takes precedence. Otherwise IncreaseSpeedActivity opens with a string
        // extra chosen by whether a speed-up is needed. Every branch carries the int 14.
        if (ScanState.Companion.needsVirusScan()) {
            launchActivity(VirusScanActivity.class, bundle);
        } else if (ScanState.Companion.needsSpeedUp()) {
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            launchActivity(IncreaseSpeedActivity.class, bundle);
        } else {
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            launchActivity(IncreaseSpeedActivity.class, bundle);
        }
    }

    public final void routeFromIntent() {
        Bundle bundle = getIntent().getExtras();
        String action = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        // The source defaults to 1 when absent and is passed on to the chosen screen together with
        // fromExternal.
        int source = bundle.getInt(StringDecoder.decode(""), 1);
        if (action.equals(StringDecoder.decode(""))) {
            VirusScanActivity.start(context, source, fromExternal);
        } else if (action.equals(StringDecoder.decode(""))) {
            WiFiScanningActivity.Companion.start(context, source, fromExternal);
        } else if (action.equals(StringDecoder.decode(""))) {
            PrivacyCleanActivity.Companion.start(context, source, fromExternal);
        } else {
            // Any unmatched action falls back to IncreaseSpeedActivity and forwards every original
            // extra.
            Intent intent = new Intent(context, IncreaseSpeedActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Closes the splash screen after any branch, so back does not return here.
        finish();
    }

    public final void requestPermission() {
        PermissionUtil.with(this)
                .permission(StringDecoder.decode(""))
                .request(new PermissionCallback(this));
    }

    public final void initProgressBar() {
        // Used only when initViews did not already take a progress bar from the ad views.
        if (progressBar == null) {
            progressBar = findViewById(IdRes.progressBar);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_splash;
    }

    public final void initAdViews() {
        adViews = LoadingViewsFactory.create(this);
        // The factory may return null. Then nothing is attached, and progressBar and lottieView
        // stay unset unless found later.
        if (adViews == null) return;
        LoadingViewAttacher.attach(adViews, loadingLayout);
    }

    public final void initAds() {
        initAdViews();
    }

    public final void startSplash() {
        adLoader = new AdManager(this, fromExternal);
        PrefStore prefStore = PrefStore.INSTANCE;
        prefStore.init();
        if (prefStore.getBoolean(StringDecoder.decode(""), true)) {
            showDialog();
            // The SDKs are initialised while the dialog is showing. The splash ad is not requested
            // on this path.
            adLoader.initSdks(this);
        } else {
            startAnimation();
            // On the returning-user path, the model update, the progress bar, the backup native ad
            // preload and the splash ad all start together.
            getModel().update();
            initProgressBar();
            if (progressBar != null) {
                progressBar.start();
            }
            AdManagers.getNativeAdManager().preload(this, PosIds.INSTANCE.getBackupNativeId());
            showAd();
        }
    }

    public final void showAd() {
        Logger.log(TAG, StringDecoder.decode(""));
        // Nothing happens after onDestroy has cleared the loader.
        if (adLoader == null) return;
        adLoader.showSplashAd(this, fromExternal, new SplashCallbacks(this));
    }

    public final void showDialog() {
        Bundle bundle = new Bundle();
        // The agreement listener gets this activity and an empty bundle.
        dialog = new PrivacyDialog(this, new AgreementClickListener(this, bundle));
        dialog.show();
    }

    public final void startAnimation() {
        if (lottieView == null) return;
        lottieView.playAnimation();
    }

    @Override
    public void initViews() {
        navigated = false;
        presenter = new SplashPresenter();
        presenter.attachView(this);
        splashContainer = findViewById(IdRes.splash_container);
        loadingLayout = findViewById(IdRes.rl_loading);
        initAds();
        if (adViews != null) {
            // Views from the ad layout replace any earlier ones, so the animation and progress
            // calls work on the ad views.
            progressBar = adViews.progressBar;
            lottieView = adViews.lottieView;
        }
        // Runs last, after the presenter and views are ready, because startSplash uses them.
        startSplash();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
        if (dialog != null) {
            // Dismissed before the window goes away, so the dialog does not leak it.
            dialog.dismiss();
            dialog = null;
        }

        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.clearAnimation();
        }
        if (adLoader != null) {
            // The loader is reset and nulled so later callbacks that reach showAd do nothing.
            adLoader.reset();
            adLoader = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored while the splash screen is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (resumeState == 1) {
            // Called before super.onResume. Because of goNext's guard, repeated resumes navigate
            // only once.
            goNext();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A byte of 2 marks an external launch. A missing key reads as 1, so it counts as
            // internal, as does an intent without extras.
            fromExternal = (bundle.getByte(StringDecoder.decode(""), (byte) 1)) == 2;
        } else {
            fromExternal = false;
        }
    }

    public final void showAdView(View view) {
        // White background and a cleared container, so only the ad and the skip button are shown.
        splashContainer.setBackgroundColor(Color.WHITE);
        splashContainer.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // MATCH_PARENT in both directions with a 50 dp top margin. The skip view is added
        // afterwards, so it is drawn above the ad at the top end.
        layoutParams.setMargins(0, ScreenUtils.dpToPx(this, 50.0F), 0, 0);
        splashContainer.addView(view, layoutParams);
        View skipView = LayoutInflater.from(this).inflate(LayoutRes.splash_skip_layout, null);
        // Skipping leads to the same guarded goNext as the ad callbacks.
        skipView.setOnClickListener(v -> goNext());
        splashContainer.addView(skipView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP));
    }

    // Accessors used by the splash callbacks.

    public static void callStartActivity(SplashActivity activity, Class targetClass, Bundle bundle) {
        activity.openActivity(targetClass, bundle);
    }

    public static int setResumeState(SplashActivity activity, int state) {
        // Returns the state it was given, so callers can use the value directly.
        activity.resumeState = state;
        return state;
    }

    public static CycleProgress getProgressBar(SplashActivity activity) {
        return activity.progressBar;
    }

    public static void callShowAd(SplashActivity activity) {
        activity.showAd();
    }

    public static void callStartAnimation(SplashActivity activity) {
        activity.startAnimation();
    }

    public static void callAddView(SplashActivity activity, View view) {
        activity.showAdView(view);
    }

    /**
     * Does the same as callStartActivity, with its own name for a different caller.
     */
    public static void forwardStartActivity(SplashActivity activity, Class targetClass, Bundle bundle) {
        activity.openActivity(targetClass, bundle);
    }

    public static void callGoNext(SplashActivity activity) {
        activity.goNext();
    }

    public static void callRequestPermission(SplashActivity activity) {
        activity.requestPermission();
    }

}
