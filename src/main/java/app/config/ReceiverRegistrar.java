/*
 * Registers three broadcast receivers at runtime on a given context: an install receiver, a
 * connectivity receiver and a state receiver, each with its own filter of decoded action names.
 * registerAll calls them in that order.
 */
package app.config;

import android.content.Context;
import android.content.IntentFilter;

import app.cleaner.tips.ActionReceiver;
import app.main.StringDecoder;

import com.dalvevan.cleaner.notification.AppInstallReceiver;
import com.dalvevan.cleaner.notification.ConnectChangeReceiver;

public class ReceiverRegistrar {
    public static ReceiverRegistrar instance;


    public static ReceiverRegistrar getInstance(){
        if(instance == null){
            synchronized (ReceiverRegistrar.class){
                if(instance == null){
                    instance = new ReceiverRegistrar();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates and registers a fresh receiver. Calling a register method twice therefore
     * delivers every matching broadcast to two receivers. The receivers are tied to whichever
     * context the caller passes in.
     */
    public final void registerStateReceiver(Context context) {
        ActionReceiver receiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        context.registerReceiver(receiver, intentFilter);
    }

    public final void registerConnectReceiver(Context context) {
        ConnectChangeReceiver receiver = new ConnectChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        context.registerReceiver(receiver, intentFilter);
    }

    public void registerAll(Context context) {
        registerInstallReceiver(context);
        registerConnectReceiver(context);
        registerStateReceiver(context);
    }

    public final void registerInstallReceiver(Context context) {
        AppInstallReceiver receiver = new AppInstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        // A filter with no data scheme matches only intents without data, so adding this scheme is
        // what lets intents that carry data reach the receiver.
        intentFilter.addDataScheme(StringDecoder.decode(""));
        context.registerReceiver(receiver, intentFilter);
    }
}
