/*
 * Drives the splash ad path through AdManager.showSplashAd on a Robolectric activity, records each
 * AdCallback call as a string, and checks the order of the calls. The MobileAds fields loadMillis
 * and showErrorCode set how long a load takes and which show error is raised. After puts both back
 * to 0, so later tests get immediate loads and no error. The cases are a normal show, a load that
 * misses the 10 s limit, an ad cached before the splash starts, and a show error falling back to a
 * native ad.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.config.PosIds;
import app.ads.callbacks.AdCallback;
import app.ads.callbacks.AdManager;

/** The splash orchestrator's paths, as SplashActivity starts it, with the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdFlowTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback appends a tag, such as failed1 for onFailed(1), so a test can compare the
     * whole sequence.
     */
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onFailed(int errorType) {
            calls.add("failed" + errorType);
        }

        @Override
        public void onShowStart() {
            calls.add("start");
        }

        @Override
        public void onStage(int stageType) {
            calls.add("stage" + stageType);
        }

        @Override
        public void onAdViewReady(View view) {
            calls.add(view != null ? "view" : "no view");
        }
    };

    @After
    public void standInDefaults() {
        MobileAds.loadMillis = 0;
        MobileAds.showErrorCode = 0;
    }

    private void runFor(int seconds) {
        // Advances the main looper by the given seconds, running every task that falls due,
        // delayed timeouts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aShownAdReportsStage1ThenItsDismissal() {
        new AdManager(activity, false).showSplashAd(activity, false, callback);
        runFor(2);
        // A shown ad reports start and stage 1, then onFailed(1) when it is dismissed within the 2
        // s.
        assertEquals(Arrays.asList("start", "stage1", "failed1"), calls);
    }

    @Test
    public void noAdWithin10sFailsAndALateAdIsDropped() {
        // Each load now takes 15 s, longer than the splash waits.
        MobileAds.loadMillis = 15000;
        // Takes cached splash ads until none comes back, so the splash has to start a load of its
        // own.
        while (AdManagers.getInterstitialAdManager().loadAd(activity, PosIds.INSTANCE.getSplashInterstitialId(), null) != null) {
            // earlier tests may have left ads in the splash cache
        }
        new AdManager(activity, false).showSplashAd(activity, false, callback);
        runFor(9);
        // At 9 s nothing has been reported yet.
        assertTrue(calls.isEmpty());
        runFor(10);
        // By 19 s the timeout has reported onFailed(0) exactly once, and the load finishing at 15
        // s added nothing.
        assertEquals(Arrays.asList("failed0"), calls);
    }

    @Test
    public void anAdAlreadyCachedIsShownWithoutTheTimeoutFiringLater() {
        // Preloading and idling 1 s puts the splash ad in the cache before the splash starts.
        AdManagers.getInterstitialAdManager().preload(activity, PosIds.INSTANCE.getSplashInterstitialId());
        runFor(1);
        new AdManager(activity, false).showSplashAd(activity, false, callback);
        // Running 12 s, past the 10 s limit, shows that no failed0 follows the ad's own calls.
        runFor(12);
        assertEquals(Arrays.asList("start", "stage1", "failed1"), calls);
    }

    @Test
    public void aShowErrorFallsBackToTheCachedNativeAd() {
        AdManagers.getNativeAdManager().preload(activity, PosIds.INSTANCE.getBackupNativeId());
        runFor(1);
        // Show error 3 makes the interstitial fail when it is shown.
        MobileAds.showErrorCode = 3;
        new AdManager(activity, false).showSplashAd(activity, false, callback);
        runFor(4);
        // start appears twice, once for the interstitial that failed and once for the native
        // fallback, whose view arrives non-null.
        assertEquals(Arrays.asList("start", "start", "view"), calls);
    }
}
