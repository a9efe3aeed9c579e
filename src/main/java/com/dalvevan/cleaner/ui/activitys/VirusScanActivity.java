/*
 * Runs the virus-scan screen and then hands the results to VirusResultActivity. initData reads the
 * scan length from RemoteConfig, logs events, preloads the result-page ads and picks the list of
 * packages. A real ScanClient scan runs when no package list is saved, when the saved list does
 * not parse, or when an installed package is missing from it. Otherwise only a timed ValueAnimator
 * steps through the package names on the progress bar. The activity passes itself to
 * ScanProgressListener and ScanAnimatorListener, and the static accessors expose its views,
 * duration, Gson, stopped flag and openResult; onStop cancels the scan and the animations.
 */
package com.dalvevan.cleaner.ui.activitys;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ads.AdManagers;
import app.sdk.ads.util.AdsUtil;
import app.main.IdRes;
import app.main.LayoutRes;
import app.main.StringDecoder;
import ads.config.PosIds;
import app.config.PrefStore;
import app.boost.ui.ScanAnimatorListener;
import app.boost.ui.ScanProgressListener;
import app.boost.ui.VirusScanLoader;
import app.ui.base.receiver.ReceiverActivity;
import app.format.Logger;
import app.format.PackageLoader;
import app.format.SizeFormatter;
import com.google.gson.Gson;
import remote.RemoteConfig;
import app.scan.engine.client.ScanClient;
import app.scan.engine.model.ScanItem;
import app.scan.engine.model.ScanRegion;

import java.util.ArrayList;
import java.util.List;

public class VirusScanActivity extends ReceiverActivity {
    private final static String TAG = "";
    private int fromScreen;
    private boolean fromScanFlag = false;
    private ProgressBar progressBar;
    private TextView packageNameView;
    private ScanClient scanner;
    /**
     * Default length in milliseconds, used for the progress animation; loadScanDuration may
     * replace it with a remote value.
     */
    private int scanDuration = 6000;
    private final Gson gson = new Gson();
    private LottieAnimationView scanLav;
    /**
     * Changed only through setStopped and read through isStopped.
     */
    private boolean stopped = false;
    private ValueAnimator progressAnimator;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_virus_scan;
    }

    /**
     * Keeps only packages that SizeFormatter does not report as installed from a store; both
     * branches log the package.
     */
    private List<String> getInstalledPackages() {
        List<String> packages = PackageLoader.INSTANCE.listUserPackages(this);
        List<String> pureInstalledPackages = new ArrayList<>();
        for (String info : packages) {
            if (!SizeFormatter.isInstalledFromStore(this, info)) {
                Logger.logInfo(TAG, StringDecoder.decode("") + info);
                pureInstalledPackages.add(info);
            } else {
                Logger.logInfo(TAG, StringDecoder.decode("") + info);
            }
        }
        return pureInstalledPackages;
    }

    private void loadScanDuration() {
        // The current value, 6000 unless already changed, is passed as the default.
        scanDuration = RemoteConfig.getInstance().getInt(StringDecoder.decode(""), scanDuration);
    }

    /**
     * Must run before scanPackages, since scanner stays null until built; both timeouts are 30
     * seconds.
     */
    private void buildScanner() {
        ScanClient.Builder builder = new ScanClient.Builder(this);
        builder.setRegion(ScanRegion.INTL);
        builder.setConnectTimeout(30 * 1000);
        builder.setSocketTimeout(30 * 1000);
        scanner = builder.build();
    }

    private void startProgressAnimation() {
        Logger.logDebug(TAG, StringDecoder.decode(""));

        List<String> packageNames = PackageLoader.INSTANCE.listUserPackages(this);
        // A range of 0 to size-1 keeps every animated value a valid index. An empty list gives 0
        // to -1, which the listener guards by returning early.
        progressAnimator = ValueAnimator.ofInt(0, packageNames.size() - 1);
        progressAnimator.setDuration(scanDuration);
        progressAnimator.addUpdateListener(animator -> {
            if (packageNames.isEmpty()) return;
            int index = (int) animator.getAnimatedValue();

            // Update package name
            String packageName = packageNames.get(index);
            if (!TextUtils.isEmpty(packageName)) {
                packageNameView.setText(packageName);
            }

            // Update progress bar
            int progress = (int) (((float) index / packageNames.size()) * 100);
            // With 5 packages, indexes 0 to 4 give 0, 20, 40, 60 and 80, so this listener never
            // sets 100.
            progressBar.setProgress(progress);
        });

        // The end of the animation is handled by ScanAnimatorListener, which receives this
        // activity.
        progressAnimator.addListener(new ScanAnimatorListener(this));
        progressAnimator.start();
    }

    @Override
    public void initData() {
        loadScanDuration();

        AdsUtil.logEvent(this, StringDecoder.decode(""));
        AdsUtil.logEvent(this, StringDecoder.decode(""));
        AdManagers.getInterstitialAdManager().preload(this, PosIds.INSTANCE.getResultPageInterstitialId());
        AdManagers.getNativeAdManager().preload(this, PosIds.INSTANCE.getResultPageNativeId());

        scanLav = findViewById(IdRes.lav_virus_scanning);
        progressBar = findViewById(IdRes.pb_scanning_progress);
        packageNameView = findViewById(IdRes.tv_scanning_package_name);

        findViewById(IdRes.iv_back).setOnClickListener(v -> finish());

        // When this remote flag is false, no scan is attempted and only the progress animation
        // runs.
        if (RemoteConfig.getInstance().getBoolean(StringDecoder.decode(""), true)) {
            Logger.logDebug(TAG, StringDecoder.decode(""));

            List<String> installedPackages = null;

            // Chooses between the full user package list and the subset filtered by
            // getInstalledPackages.
            if (RemoteConfig.getInstance().getBoolean(StringDecoder.decode(""), true)) {
                Logger.logDebug(TAG, StringDecoder.decode(""));
                installedPackages = PackageLoader.INSTANCE.listUserPackages(this);
            } else {
                Logger.logDebug(TAG, StringDecoder.decode(""));
                installedPackages = getInstalledPackages();
            }

            PrefStore.INSTANCE.init();
            // The saved JSON list is compared with the current packages to decide whether a new
            // scan is needed.
            String pkgJson = PrefStore.INSTANCE.getString(StringDecoder.decode(""), "");
            if (TextUtils.isEmpty(pkgJson)) {
                buildScanner();
                scanPackages(installedPackages);
            } else {
                List<String> jsonPkgList = gson.fromJson(pkgJson, new VirusScanLoader(this).getType());
                if (jsonPkgList == null) {
                    buildScanner();
                    scanPackages(installedPackages);
                } else if (!jsonPkgList.equals(installedPackages)) {
                    boolean pkgListChanged = false;
                    for (String packageName : installedPackages) {
                        if (!jsonPkgList.contains(packageName)) {
                            buildScanner();
                            scanPackages(installedPackages);
                            pkgListChanged = true;
                            break;
                        }
                    }
                    if (!pkgListChanged) {
                        startProgressAnimation();
                    }
                } else {
                    startProgressAnimation();
                }
            }
        } else {
            Logger.logDebug(TAG, StringDecoder.decode(""));
            startProgressAnimation();
        }
    }

    /**
     * Keys written here are the ones restoreState reads, though restoreState reads them from the
     * saved-state bundle.
     */
    public static void start(Context context, int fromType, boolean fromScan) {
        Intent starter = new Intent(context, VirusScanActivity.class);
        starter.putExtra(StringDecoder.decode(""), fromType);
        starter.putExtra(StringDecoder.decode(""), fromScan);
        context.startActivity(starter);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            fromScreen = savedInstanceState.getInt(StringDecoder.decode(""), 1);
            fromScanFlag = savedInstanceState.getBoolean(StringDecoder.decode(""), false);
        }
    }

    /**
     * The start time and package list go to ScanProgressListener along with this activity; the
     * last argument to startScan is false.
     */
    private void scanPackages(List<String> packages) {
        Logger.logDebug(TAG, StringDecoder.decode(""));

        final long scanStartTime = System.currentTimeMillis();

        scanner.startScan(packages, new ScanProgressListener(this, scanStartTime, packages), false);
    }

    /**
     * Finishing means the back button does not return to this scan screen from the results.
     */
    private void openResult(ArrayList<ScanItem> mResults) {
        VirusResultActivity.start(this, mResults, fromScreen, fromScanFlag);
        finish();
    }

    /**
     * Static accessors like these let the scan and animator listeners read and change this
     * activity's private state.
     */
    public static String getTag() {
        return TAG;
    }

    public static ProgressBar getProgressBar(VirusScanActivity activity) {
        return activity.progressBar;
    }

    public static TextView getStatusView(VirusScanActivity activity) {
        return activity.packageNameView;
    }

    public static int getMinDuration(VirusScanActivity activity) {
        return activity.scanDuration;
    }

    public static Gson getGson(VirusScanActivity activity) {
        return activity.gson;
    }

    public static void showResult(VirusScanActivity activity, ArrayList<ScanItem> results) {
        activity.openResult(results);
    }

    public static void setStopped(VirusScanActivity activity, boolean stopped) {
        activity.stopped = stopped;
    }

    public static boolean isStopped(VirusScanActivity activity) {
        return activity.stopped;
    }

    /**
     * super runs first, so the activity is already finishing when MainActivity is launched for
     * source screen 14.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.logDebug(TAG, StringDecoder.decode(""));
        // Return to the main screen for this launch source

        if (fromScreen == 14) {
            launch(MainActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The scanner is null when only the animation ran, so it is cancelled only if it was built;
     * the Lottie view and progress animator are stopped as well.
     */
    @Override
    public void onStop() {
        Logger.logDebug(TAG, StringDecoder.decode(""));
        if (scanner != null) {
            scanner.cancelScan();
        }
        scanLav.cancelAnimation();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onStop();
    }
}
