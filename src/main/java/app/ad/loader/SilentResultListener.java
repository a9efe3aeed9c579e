/*
 * Implements LoadListener with empty bodies, so load successes and failures are dropped without
 * logging or reporting, and adCore is only stored.
 */
package app.ad.loader;

import app.base.load.LoadListener;
import app.base.load.LoadResult;

public class SilentResultListener implements LoadListener {

    public final com.bytedance.sdk.openadsdk.core.q adCore;

    public SilentResultListener(com.bytedance.sdk.openadsdk.core.q adCore) {
        this.adCore = adCore;
    }

    @Override
    public void onSuccess(LoadResult model) {
        // 不额外触发
    }

    @Override
    public void onFailed(int domain, String source, Throwable otherThrowable) {
        // 不额外触发
    }
}
