/*
 * Listener for the install-referrer connection. Only an OK response, with a client still present
 * in MainApplication, leads to a read. The referrer string and queryTime, which is fixed when the
 * listener is built, are then written through CleanerPrefs, and the connection is ended.
 */
package app.main;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.storage.CleanerPrefs;

/**
 * Stores the install referrer once the referrer service answers, with the time of the query,
 * which MainApplication.checkInstallReferrer reads to ask again only after 90 days.
 */
public class ReferrerStateListener implements InstallReferrerStateListener {
    public final MainApplication app;
    public final long queryTime;

    public ReferrerStateListener(MainApplication app, long queryTime) {
        this.app = app;
        this.queryTime = queryTime;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient client = MainApplication.getInstallReferrerClient(app);
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK || client == null) {
            return;
        }
        try {
            String referrer = client.getInstallReferrer().getInstallReferrer();
            // Both keys come from StringDecoder. The writes use apply, so they reach memory at
            // once and disk later.
            CleanerPrefs.INSTANCE.putString(StringDecoder.decode(""), referrer);
            CleanerPrefs.INSTANCE.putLong(StringDecoder.decode(""), queryTime);
        } catch (RemoteException e) {
            // If reading the referrer throws, neither value is written.
            e.printStackTrace();
        } finally {
            client.endConnection();
        }
    }

    /**
     * A disconnect is ignored: nothing is retried and nothing is stored.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
