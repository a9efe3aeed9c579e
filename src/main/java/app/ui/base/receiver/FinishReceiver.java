package app.ui.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.main.StringDecoder;

/**
 * A simple {@link BroadcastReceiver} subclass that is used to finish the activity
 */
public class FinishReceiver extends BroadcastReceiver {
    public final ReceiverActivity activity;

    public FinishReceiver(ReceiverActivity activity) {
        this.activity = activity;
    }

    /**
     * Broadcast receiver callback
     *
     * @param context receiver context
     * @param intent broadcasted intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(StringDecoder.decode(""))) {
            activity.finish();
        }
    }
}
