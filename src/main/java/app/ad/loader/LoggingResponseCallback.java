package app.ad.loader;

import app.base.net.NetRequest;
import app.base.net.Response;
import app.base.net.call.Call;
import app.base.text.codec.StringTable;
import app.base.util.Logger;

import java.io.IOException;

public class LoggingResponseCallback extends NetRequest.Callback {

    public final com.bytedance.sdk.openadsdk.core.q adCore;

    public LoggingResponseCallback(com.bytedance.sdk.openadsdk.core.q adCore) {
        this.adCore = adCore;
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean success = false;
        if (response != null && response.isSuccessful()) {
            success = true;
        }
        if (success) {
            Logger.logArgs(
                    StringTable.decode(""),
                    new Object[]{StringTable.decode(""), response.getBody()}
            );
        } else {
            Logger.log(
                    StringTable.decode(""),
                    StringTable.decode("")
            );
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.logArgs(
                StringTable.decode(""),
                new Object[]{StringTable.decode(""), e.getMessage()}
        );
    }
}
