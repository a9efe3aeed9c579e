/*
 * Starts InstallService under a plain Application. It checks that creating the service registers
 * an InstallReceiver, and that the receiver rebroadcasts an added package's name. A second
 * package-added intent for the app's own package must produce no new broadcast.
 */
package com.dalvevan.cleaner.common.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import install.receiver.InstallReceiver;

// The service needs no part of the app's start, so a plain Application hosts it
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceRegistersItsReceiverWhichSendsTheInstalledPackageOn() {
        InstallService service = Robolectric.buildService(InstallService.class).create().get();
        // Creating the service is enough to register the receiver; the shadow lists every
        // registered receiver wrapper.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof InstallReceiver));

        service.getInstallReceiver().onReceive(service, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast carries the package name taken from the "package:" URI as a string
        // extra.
        assertEquals("com.example.game", sent.get(sent.size() - 1).getStringExtra(""));

        // the app's own package is not sent on
        service.getInstallReceiver().onReceive(service, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        // No broadcast is added for the app's own package, so the count stays at the size read
        // before.
        assertEquals(sent.size(), shadowOf(app).getBroadcastIntents().size());
    }
}
