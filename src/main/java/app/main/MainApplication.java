/*
 * Sets up each application process. attachBaseContext installs multidex, bootstraps the base SDK
 * and caches the process name. onCreate then migrates stored entries and starts analytics,
 * activity tracking and a network receiver. It also initializes the ad, attribution and cleaner
 * SDKs when a stored flag allows. Much of this work runs only in the main process, as decided by
 * isMainProcess from the process name. A main-process launch also posts a delayed init after 8 s,
 * registers receivers and tries an upload.
 */
package app.main;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.analytics.core.base.init.AnalyticsInit;
import ads.config.PangleAppId;
import ads.config.PrefsAdapter;
import app.fullscreen.SystemServiceHook;
import app.config.ReceiverRegistrar;
import app.sync.UploadScheduler;
import app.timer.PollingTimer;
import app.timer.UsageChecker;
import app.format.ActivityTracker;
import app.format.DeviceUuid;
import app.format.Logger;
import app.network.NetworkChangeReceiver;
import app.platform.init.PlatformInit;
import app.ads.init.AdSdkManager;
import app.sdk.base.boot.SdkBootstrap;
import app.analytics.event.tracker.EventTracker;
import app.storage.CleanerPrefs;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dalvevan.cleaner.InitAppService;
import com.special.base.application.BaseApplication;

import lib.app.BaseAppCompat;
import lib.store.migrate.ReferrerReader;
import lib.store.migrate.source.ReferrerEntries;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends BaseAppCompat implements Configuration.Provider {
    public static final String logTag = "";
    public List<String> pendingTags = new ArrayList<>(4);
    public String processName;
    /**
     * Null until checkInstallReferrer passes its 90-day check.
     */
    public InstallReferrerClient installReferrerClient;
    public AppsFlyerConversionListener conversionListener = new ConversionHandler(this);
    public static LocalBroadcastManager broadcastManager;
    /**
     * Set at the start of onCreate, so the static getters return null during attachBaseContext.
     */
    public static MainApplication instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static InstallReferrerClient getInstallReferrerClient(MainApplication app) {
        return app.installReferrerClient;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication getApplicationInstance() {
        return instance;
    }

    /**
     * Created lazily on the first call; it needs instance, so only call it once onCreate has
     * started.
     */
    public static LocalBroadcastManager getBroadcastManager() {
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(instance);
        }
        return broadcastManager;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(context);
        BaseApplication.setContext(context);
        SdkBootstrap.INSTANCE.init(context);
        // Cached so later getCurrentProcessName calls skip the ActivityManager lookup. An empty
        // result counts as not cached and is looked up again on each call.
        processName = getCurrentProcessName();
        initWebViewSuffix();
        if (isMainProcess()) {
            Logger.logDebug(logTag, StringDecoder.decode(""));
            // Only the main process installs this hook, right after the process name is known.
            SystemServiceHook.INSTANCE.install();
        }
    }

    public final void initWebViewSuffix() {
        // Secondary processes need their own WebView data directory
        if (Build.VERSION.SDK_INT >= 28 && !isMainProcess()) {
            try {
                WebView.setDataDirectorySuffix(StringDecoder.decode("") + getCurrentProcessName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the SDK and main-process steps, so they read preferences only after the
        // migration has written them.
        replayStoredEvents();
        onAppCreated();
        initAnalytics(this);
        ActivityTracker.install(this);
        IntentFilter networkFilter = new IntentFilter(NetworkChangeReceiver.ACTION_FIRST);
        networkFilter.addAction(NetworkChangeReceiver.ACTION_SECOND);
        registerReceiver(new NetworkChangeReceiver(), networkFilter);
        // Runs in every process and applies its own main-process check for the ad and attribution
        // SDKs.
        initSdksOnce();
        Log.d(logTag, StringDecoder.decode("") + processName);
        if (isMainProcess()) {
            CleanerPrefs.INSTANCE.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            scheduleDelayedInit();
            ReceiverRegistrar.getInstance().registerAll(this);
            new UploadScheduler().trySend();
        }
    }

    public final boolean isMainProcess() {
        String str = getCurrentProcessName();
        // A failed name lookup returns an empty string, which counts as a secondary process, as
        // does a name containing the marker substring.
        return (TextUtils.isEmpty(str) || str.contains(StringDecoder.decode(""))) ? false : true;
    }

    public void onAppCreated() {
    }

    public final String getCurrentProcessName() {
        // The local processName shadows the field, so the lookup below never writes the cache;
        // only attachBaseContext stores a result.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        String processName = "";
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
            if (activityManager != null) {
                // Matches this process by pid. No match or a null ActivityManager returns an empty
                // string, and any exception is printed and also returns an empty string.
                for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                    if (info.pid == android.os.Process.myPid()) {
                        return info.processName;
                    }
                }
                return processName;
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void reportFirstInstall() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Reports only when the package has never been updated since install and the flag,
            // which defaults to true, has not been cleared.
            if (packageInfo != null && packageInfo.firstInstallTime == packageInfo.lastUpdateTime && CleanerPrefs.INSTANCE.getBoolean(StringDecoder.decode(""), true)) {
                // The flag is cleared before logging, so later launches skip this event.
                CleanerPrefs.INSTANCE.putBoolean(StringDecoder.decode(""), false);
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), new DeviceUuid().getUuid());
                EventTracker.getInstance().logEvent(instance, StringDecoder.decode(""), bundle);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startAppsFlyer() {
        Logger.logDebug(logTag, StringDecoder.decode(""));
        AppsFlyerLib.getInstance().start(getApplicationContext(), getString(StringIds.appsflyer_key), new StartListener(this));
    }

    public final void scheduleDelayedInit() {
        // Posts DelayedInitTask to run 8000 ms later on the main looper; only main-process
        // launches reach this.
        mainHandler.postDelayed(new DelayedInitTask(this), 8000L);
    }

    public final void initLogging() {
        try {
            com.orhanobut.logger.PrettyFormatStrategy.Builder builder = com.orhanobut.logger.PrettyFormatStrategy.newBuilder();
            builder.showThreadInfo(false);
            builder.methodCount(0);
            builder.methodOffset(7);
            builder.tag(StringDecoder.decode(""));
            com.orhanobut.logger.PrettyFormatStrategy logConfig = builder.build();
            com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(logConfig));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAppsFlyer() {
        Logger.logDebug(logTag, StringDecoder.decode(""));
        // Registers the conversion listener at init, before start is called below.
        AppsFlyerLib.getInstance().init(getString(StringIds.appsflyer_key), conversionListener, this);
        AppsFlyerLib.getInstance().setDebugLog(false);
        startAppsFlyer();
        UsageChecker.checkUsage();
        new PollingTimer().start();
    }

    public void checkInstallReferrer() {
        // With no stored time the default is 0, so the first check always passes and a fresh
        // install queries the referrer.
        long lastUpdated = CleanerPrefs.INSTANCE.getLong(StringDecoder.decode(""), 0L);
        long now = System.currentTimeMillis();
        // Query the install referrer again only after 90 days
        if (now - lastUpdated > 7776000000L) {
            installReferrerClient = InstallReferrerClient.newBuilder(this).build();
            installReferrerClient.startConnection(new ReferrerStateListener(this, now));
        }
    }

    public final void initBoostCleaner() {
        try {
            // A failure to start the cleaner service is printed and ignored, so the rest of
            // initSdksOnce still runs.
            InitAppService.Companion.start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initSdksOnce() {
        // Runs only when the stored flag reads false. With no stored value the default true skips
        // everything here, including PlatformInit.
        if (!CleanerPrefs.INSTANCE.getBoolean(StringDecoder.decode(""), true)) {
            PlatformInit.init(getApplicationContext());
            if (isMainProcess()) {
                Logger.logDebug(logTag, StringDecoder.decode(""));
                AdSdkManager.getInstance().init(instance, PangleAppId.INSTANCE.getAppId());
                AdSdkManager.getInstance().setConfig(new PrefsAdapter());
                initAppsFlyer();
                initLogging();
                initBoostCleaner();
                reportFirstInstall();
            }
        }
    }

    public final void initAnalytics(Application app) {
        AnalyticsInit.init(app);
    }

    /**
     * Supplies WorkManager's configuration through Configuration.Provider, with INFO-level logging
     * and WorkExecutor for running work.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setMinimumLoggingLevel(Log.INFO);
        builder.setExecutor(new WorkExecutor(this));
        return builder.build();
    }

    public final void replayStoredEvents() {
        CleanerPrefs.INSTANCE.clear();
        // Move the old entries into the preferences once, in the main process
        if (isMainProcess() && CleanerPrefs.INSTANCE.getBoolean(StringDecoder.decode(""), true)) {
            ReferrerEntries repo = new ReferrerReader(getApplicationContext());
            // Copies each entry's key and long value unchanged, and closes the reader before the
            // flag is stored.
            repo.getEntries().forEach(entry -> CleanerPrefs.INSTANCE.putLong(entry.getKey(), entry.getValue()));
            repo.close();
            CleanerPrefs.INSTANCE.commitBoolean(StringDecoder.decode(""), false);
        }
    }
}
