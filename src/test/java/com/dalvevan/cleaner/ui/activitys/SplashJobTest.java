/*
 * Walks the launcher screen from its first start through the consent dialog and the runtime
 * permission request to the next screen. launch builds and sets up SplashActivity and idles so
 * that the dialog is showing. agreeAndAnswer clicks next, reads back the permission the activity
 * asked for, grants it if requested, feeds the answer to onRequestPermissionsResult and then
 * advances three seconds of looper time. nextScreen skips started intents that have no component
 * to find the app's own next screen.
 */
package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.main.IdRes;
import app.main.StringIds;
import app.ui.dialog.PrivacyDialog;

// Job 1: the launcher screen, its consent dialog, the permission request and the splash ad
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    private static SplashActivity launch(Intent intent) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PrivacyDialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a PrivacyDialog that is still showing, so callers
        // never cast a wrong or dismissed dialog.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        return (PrivacyDialog) dialog;
    }

    // Agree, then answer the permission request the way the user does
    private static void agreeAndAnswer(SplashActivity activity, boolean grant) {
        consentDialog().findViewById(IdRes.btn_dialogper_next).performClick();
        // Only the first requested permission is answered, and both it and the request code come
        // from what the activity actually asked for.
        String permission = shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
        if (grant) {
            // Granting in the shadow application too keeps permission checks in line with the
            // result passed below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        activity.onRequestPermissionsResult(
                shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Three seconds of looper time let the delayed work after the answer run, which the tests
        // need before the next screen appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    // The next screen of the app it started (the permission request is the system's)
    private static Intent nextScreen(SplashActivity activity) {
        Intent intent;
        do {
            // Each call removes one intent; component-less ones, such as the permission request,
            // are skipped, and null is returned when none are left.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void firstRunAsksConsentThenShowsTheSplashAdThenTheMainScreen() {
        SplashActivity activity = launch(new Intent());
        // On first start the back button is not shown.
        assertFalse(consentDialog().findViewById(IdRes.btn_dialogper_back).isShown());

        agreeAndAnswer(activity, true);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = nextScreen(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nextWithoutTheAgreeBoxShowsAToastAndKeepsTheDialog() {
        SplashActivity activity = launch(new Intent());
        PrivacyDialog dialog = consentDialog();
        ((CheckBox) dialog.findViewById(IdRes.tv_dialogper_checkbox)).setChecked(false);
        // With the agree box unticked the back button becomes visible.
        assertTrue(dialog.findViewById(IdRes.btn_dialogper_back).isShown());

        dialog.findViewById(IdRes.btn_dialogper_next).performClick();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringIds.privacy_dialog_toast), ShadowToast.getTextOfLatestToast());
        // No permission was requested, so the flow did not advance.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void termsLinkOpensTheWebPage() {
        SplashActivity activity = launch(new Intent());
        // The terms link starts WebActivity while the dialog stays up.
        consentDialog().findViewById(IdRes.tv_dialogper_agreement).performClick();

        Intent web = nextScreen(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(consentDialog().isShowing());
    }

    @Test
    public void startFromANotificationIsRoutedToItsFeatureAfterTheAd() {
        // With this byte extra and the permission denied, the next screen must be
        // VirusScanActivity and the splash screen must finish.
        Intent intent = new Intent().putExtra("", (byte) 2);
        SplashActivity activity = launch(intent);

        agreeAndAnswer(activity, false);

        Intent next = nextScreen(activity);
        assertEquals(VirusScanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
