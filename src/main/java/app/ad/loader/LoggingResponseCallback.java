/*
 * Writes the outcome of a request to the log and nothing more: the body on success, a fixed
 * message otherwise, and the exception message on failure.
 */
package app.ad.loader;

import app.base.net.NetRequest;
import app.base.net.Response;
import app.base.net.call.Call;
import app.main.StringDecoder;
import app.format.Logger;

import java.io.IOException;

public class LoggingResponseCallback extends NetRequest.Callback {

    public final com.bytedance.sdk.openadsdk.core.q adCore;

    public LoggingResponseCallback(com.bytedance.sdk.openadsdk.core.q adCore) {
        this.adCore = adCore;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null response falls into the else branch and is logged like an unsuccessful response.
        if (response != null && response.isSuccessful()) {
            Logger.logArgs(
                    StringDecoder.decode(""),
                    new Object[]{StringDecoder.decode(""), response.getBody()}
            );
        } else {
            Logger.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // e is dereferenced without a check, so this expects a non-null exception.
        Logger.logArgs(
                StringDecoder.decode(""),
                new Object[]{StringDecoder.decode(""), e.getMessage()}
        );
    }
}
