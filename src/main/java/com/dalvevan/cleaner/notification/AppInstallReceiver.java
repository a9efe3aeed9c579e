/*
 * Reacts to broadcasts by asking TipScheduler for a notification. Two gates come first: a remote
 * on/off flag and a minimum gap since the last popup time stored in PrefStore. Two actions are
 * told apart by comparing decoded names. The first notifies at once unless the same data string
 * still has a pending entry. The second records the data string and checks it again three seconds
 * later on a Handler. The mPkgState map carries state between these two paths, and every path that
 * notifies saves the current time, so the gap check covers the next broadcast.
 */
package com.dalvevan.cleaner.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.main.StringDecoder;
import app.config.PrefStore;
import app.cleaner.tips.TipScheduler;
import app.format.Logger;
import remote.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class AppInstallReceiver extends BroadcastReceiver {
    public final static String TAG = "";
    public static int STATE_NONE = 1;
    /**
     * State per data string: a missing entry reads as 0, STATE_NONE (1) marks a pending delayed
     * check, and 3 marks that the first action arrived while that check was waiting.
     */
    public Map<String, Integer> mPkgState = new HashMap<>();

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!RemoteConfig.getInstance().getBoolean(StringDecoder.decode(""), false)) {
            Logger.log(TAG, StringDecoder.decode(""));
            return;
        }
        final PrefStore prefUtil = PrefStore.INSTANCE;
        prefUtil.ensureLoaded();
        long lastPopupTime = prefUtil.getLong(StringDecoder.decode(""), 0L);
        // The remote value is in seconds with a default of 1, so a value of 30 gives a gap of
        // 30000 ms.
        int interval = (RemoteConfig.getInstance().getInt(StringDecoder.decode(""), 1) * 1000);
        Logger.logDebug(TAG, StringDecoder.decode("") + interval + StringDecoder.decode(""));
        // Example: with the last popup 10 s ago and a 30 s gap, 10000 < 30000, so the broadcast is
        // dropped. A stored 0 means no popup has been recorded yet, so the check passes.
        if (System.currentTimeMillis() - lastPopupTime < interval) {
            Logger.logDebug(TAG, StringDecoder.decode(""));
            return;
        }

        final String schemeSp = intent.getDataString();
        final String action = intent.getAction();
        if (action.equals(StringDecoder.decode(""))) {
            // The value is nonzero only while the second action for this data string is still
            // waiting on its delayed check.
            int preState = mPkgState.containsKey(schemeSp) ? mPkgState.get(schemeSp) : 0;
            if (preState == 0) {
                mPkgState.remove(schemeSp);
                Logger.log(TAG, StringDecoder.decode("") + schemeSp);
                TipScheduler.Companion.getInstance().maybeNotify(context, StringDecoder.decode(""), StringDecoder.decode(""), "");
                prefUtil.ensureLoaded();
                prefUtil.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            } else {
                // Hands off to the pending runnable, which reads 3 and sends the notification when
                // it runs.
                mPkgState.put(schemeSp, 3);
                Logger.log(TAG, StringDecoder.decode("") + schemeSp);

            }
        }


        if (action.equals(StringDecoder.decode(""))) {
            // Overwrites any earlier state, so a repeated broadcast resets the value the runnable
            // will read.
            mPkgState.put(schemeSp, STATE_NONE);

            // Check the package's state again after three seconds
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Read after the 3000 ms delay, so the value reflects any first-action
                    // broadcast that arrived in the meantime.
                    int preState = mPkgState.containsKey(schemeSp) ? mPkgState.get(schemeSp) : 0;
                    if (preState == 3) {
                        Logger.log(TAG, StringDecoder.decode("") + schemeSp);
                        TipScheduler.Companion.getInstance().maybeNotify(context, StringDecoder.decode(""), StringDecoder.decode(""), "");
                        prefUtil.ensureLoaded();
                        prefUtil.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    } else if (preState == STATE_NONE) {
                        Logger.log(TAG, StringDecoder.decode("") + schemeSp);
                        TipScheduler.Companion.getInstance().maybeNotify(context, StringDecoder.decode(""), StringDecoder.decode(""), "");
                        prefUtil.ensureLoaded();
                        prefUtil.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    } else {
                        Logger.log(TAG, StringDecoder.decode("") + preState);
                    }
                    // Cleared in every branch so that a later broadcast for the same data string
                    // starts from 0.
                    mPkgState.remove(schemeSp);
                }
            }, 3000);
        }
    }
}
