/*
 * Robolectric tests of the interstitial manager's per-placement cache, driven by the shadow clock
 * and the main looper. Repeated preloads within 10 s load once, a cached ad is served once, an ad
 * left for 61 minutes is dropped, a listener waiting on an empty cache gets the load instead of
 * the cache, and a shown ad is not returned again. Each test uses its own placement name, which
 * keeps their caches apart.
 */
package app.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.manager.InterstitialAdManager;

/** The placement cache the ad flows rest on, through the interstitial manager and the AdMob stand-in; app.ads reads the shadow clock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "app.ads")
public class AdCacheRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final InterstitialAdManager manager = InterstitialAdManager.get();

    @Before
    public void wallClock() {
        // Fixes the wall clock so the time-based rules start from the same point in every test.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
    }

    private void idle() {
        // Runs every task due on the main looper now, which completes pending loads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preloadsWithin10sLoadOnceAndAFetchedAdIsServedOnce() {
        manager.preload(app, "throttle");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
        // This second preload comes 9 s after the first, inside the 10 s window, so only one load
        // starts.
        manager.preload(app, "throttle");
        idle();
        Ad first = manager.loadAd(app, "throttle", null);
        assertNotNull(first);
        // A served ad leaves the cache, so an immediate second request gets nothing.
        assertNull(manager.loadAd(app, "throttle", null));
        // One of the two requests started another load, and idling completes it with a different
        // ad.
        idle();
        Ad next = manager.loadAd(app, "throttle", null);
        assertNotNull(next);
        assertNotSame(first, next);
    }

    @Test
    public void expiredAdsAreDropped() {
        manager.preload(app, "expiry");
        idle();
        // Advancing 61 minutes takes the cached ad past its expiry, so it is dropped rather than
        // served.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertNull(manager.loadAd(app, "expiry", null));
        idle();
        // The expired lookup started a fresh load, which is served once it completes.
        assertNotNull(manager.loadAd(app, "expiry", null));
    }

    @Test
    public void aWaitingListenerGetsTheLaterLoadAndTheCacheDoesNot() {
        List<Ad> got = new ArrayList<>();
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                got.add(ad);
            }

            @Override
            public void onError(int errorCode, String errorReason) {
            }
        };
        // With nothing cached, loadAd returns null and the listener waits.
        assertNull(manager.loadAd(app, "waiting", listener));
        idle();
        // The completed load went to the listener.
        assertNotNull(got.get(0));
        // The cache stays empty, because the load went to the listener instead.
        assertNull(manager.loadAd(app, "waiting", null));
    }

    @Test
    public void aShownAdIsNotServedAgain() {
        // showAd takes an activity, so a fully set-up one is built here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Ad> handedOut = new ArrayList<>();
        // Each round preloads, idles and takes one ad, so three different ads end up handed out.
        for (int i = 0; i < 3; i++) {
            manager.preload(app, "shown");
            idle();
            handedOut.add(manager.loadAd(app, "shown", null));
        }
        // Shows the first ad, and idling runs through its dismissal.
        manager.showAd(activity, handedOut.get(0), null);
        idle();
        // dismissal refills: the two unshown ads come back to the cache, the shown one does not
        assertSame(handedOut.get(1), manager.loadAd(app, "shown", null));
        assertSame(handedOut.get(2), manager.loadAd(app, "shown", null));
        Ad refill = manager.loadAd(app, "shown", null);
        assertNotNull(refill);
        assertNotSame(handedOut.get(0), refill);
        // Only one refill was loaded, so a fourth request finds nothing.
        assertNull(manager.loadAd(app, "shown", null));
    }
}
