/*
 * Reports the outcome of loading material for one ad item. Each callback measures the time elapsed
 * since startTime and sends a small JSON payload through e_2.b together with the item and its tag.
 * A success sends a size and a flag, and a failure sends the domain and source.
 */
package app.ad.loader;

import app.ad.util.LogUtil;
import app.base.load.LoadListener;
import app.base.load.LoadResult;
import app.main.StringDecoder;
import app.format.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReportListener implements LoadListener {

    public final com.bytedance.sdk.openadsdk.core.q adCore;
    public final long startTime;
    public final AdModels.AdItem adItem;

    public ErrorReportListener(com.bytedance.sdk.openadsdk.core.q adCore, long startTime, AdModels.AdItem adItem) {
        this.adCore = adCore;
        this.startTime = startTime;
        this.adItem = adItem;
    }

    @Override
    public void onSuccess(LoadResult result) {
        long duration = System.currentTimeMillis() - startTime;

        JSONObject performData = new JSONObject();
        try {
            // Integer division truncates the size to whole kilobytes, so 1500 bytes gives 1 and
            // anything under 1024 bytes gives 0.
            performData.put(StringDecoder.decode(""), result.getSize() / 1024);
            performData.put(StringDecoder.decode(""), result.isSuccess() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        com.bytedance.sdk.openadsdk.c.e_2.b(com.bytedance.sdk.openadsdk.core.q.a(adCore), adItem,
                LogUtil.getTagForAdItem(adItem), StringDecoder.decode(""), duration, performData);
    }

    @Override
    public void onFailed(int domain, String source, Throwable otherThrowable) {
        long duration = System.currentTimeMillis() - startTime;
        JSONObject errorData = new JSONObject();
        try {
            errorData.put(StringDecoder.decode(""), domain);
            errorData.put(StringDecoder.decode(""), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        com.bytedance.sdk.openadsdk.c.e_2.b(com.bytedance.sdk.openadsdk.core.q.a(adCore), adItem,
                LogUtil.getTagForAdItem(adItem), StringDecoder.decode(""), duration, errorData);
    }
}
