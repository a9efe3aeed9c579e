/*
 * Both callbacks are empty, so any response or failure for a request given this callback is
 * discarded, and adCore is only stored.
 */
package app.ad.loader;

import app.base.net.NetRequest;
import app.base.net.Response;
import app.base.net.call.Call;

import java.io.IOException;

public class NoopCallback extends NetRequest.Callback {

    public final com.bytedance.sdk.openadsdk.core.q adCore;

    public NoopCallback(com.bytedance.sdk.openadsdk.core.q adCore) {
        this.adCore = adCore;
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }
}
