/*
 * Holds the abstract callback that a network call reports to; both methods receive the Call, so a
 * handler can read its tags.
 */
package app.base.net;

import java.io.IOException;

import app.base.net.call.Call;

/**
 * A network request; its callback gets the response or the failure.
 */
public class NetRequest {
    public abstract static class Callback {
        public abstract void onResponse(Call call, Response response);

        public abstract void onFailure(Call call, IOException e);
    }
}
