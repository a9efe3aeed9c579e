package app.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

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

    public final void registerStateReceiver(Context context) {
        ActionReceiver receiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        register(context, receiver, intentFilter);
    }

    public final void registerConnectReceiver(Context context) {
        ConnectChangeReceiver receiver = new ConnectChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        register(context, receiver, intentFilter);
    }

    // From Android 14 a receiver of broadcasts that are not the system's must say whether other apps may send to it
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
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
        intentFilter.addDataScheme(StringDecoder.decode(""));
        register(context, receiver, intentFilter);
    }
}
