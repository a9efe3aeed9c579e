/*
 * Handles the network reply to an ad request by parsing a successful body as JSON, passing it
 * through adCore.a and building a result object from it. The result is then either delivered to
 * the listener, cached and timed, or turned into an error code. Unsuccessful responses and IO
 * failures go to listener.onError and to a duration/code call on q. The creator shares requestTime
 * and responseTime as AtomicLongs, and this callback stamps them as each stage completes.
 * startTime is the baseline for the durations logged on success.
 */
package app.ad.loader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ad.util.LogUtil;
import app.base.net.NetRequest;
import app.base.net.Response;
import app.base.net.call.Call;
import app.main.StringDecoder;
import app.format.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class AdRequestCallback extends NetRequest.Callback {

    public final AdRequester.AdLoadListener listener;
    public final AdSlot adSlot;
    public final int adType;
    public final AdModels.AdRequestInfo requestInfo;
    /**
     * Stamped as soon as a successful body starts parsing; because it is shared, the creator can
     * read it after the callback runs.
     */
    public final AtomicLong requestTime;
    /**
     * Stamped only on the load path, just before the timing callback runs, so it stays unset on
     * every error path.
     */
    public final AtomicLong responseTime;
    /**
     * Used only by onResponse; onFailure reads its own start time from the call's tags instead.
     */
    public final long startTime;
    public final com.bytedance.sdk.openadsdk.core.q adCore;

    public AdRequestCallback(com.bytedance.sdk.openadsdk.core.q adCore, AtomicLong requestTime,
                             AdRequester.AdLoadListener listener, AdSlot adSlot, int adType,
                             AdModels.AdRequestInfo requestInfo, AtomicLong responseTime, long startTime) {
        this.adCore = adCore;
        this.requestTime = requestTime;
        this.listener = listener;
        this.adSlot = adSlot;
        this.adType = adType;
        this.requestInfo = requestInfo;
        this.responseTime = responseTime;
        this.startTime = startTime;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null response matches neither branch, so the listener receives no callback at all in
        // that case.
        if (response != null && response.isSuccessful()) {
            JSONObject resultJson = null;
            try {
                // Stamped before parsing, so the intervals computed later from requestTime include
                // the time spent parsing the JSON.
                requestTime.set(System.currentTimeMillis());
                resultJson = new JSONObject(response.getBody());
                // The raw JSON is dumped only when the app config is in debug mode and the SDK
                // debug-log level is exactly 1.
                if (AdConfig.getInstance().isDebug() && TTAdSdk.getAdManager().getDebugLog() == 1) {
                    String json = resultJson.toString();
                    LogUtil.logDebug(StringDecoder.decode(""), json,
                            com.bytedance.sdk.openadsdk.core.q.a(adCore));
                }
                // A null result from adCore.a is handled like a parse failure: q.a is called with
                // the listener, and the stats call records code -1.
                resultJson = adCore.a(resultJson);
                if (resultJson == null) {
                    com.bytedance.sdk.openadsdk.core.q.a(adCore, listener);
                    com.bytedance.sdk.openadsdk.core.q.a(adCore, response.getDuration(), adSlot.getCodeId(), adType,
                            null, -1, StringDecoder.decode(""));
                } else {
                    com.bytedance.sdk.openadsdk.core.q.a_2 adResult =
                            com.bytedance.sdk.openadsdk.core.q.a_2.a(resultJson, adSlot, requestInfo, adType);

                    // This runs before the code check, so results with an error code are recorded
                    // too, even when h is null.
                    MaterialTracker.ResourceManager.record(adResult.h);

                    StatsHelper.record(com.bytedance.sdk.openadsdk.core.q.a(adCore), adResult.i);

                    // Code 20000 leads to the load path; any other code falls through to the
                    // onError handling below.
                    if (adResult.d_4 == 20000) {
                        // Even with code 20000, a missing h takes the -1 failure path, but
                        // adResult is still passed to the stats call.
                        if (adResult.h == null) {
                            com.bytedance.sdk.openadsdk.core.q.a(adCore, listener);
                            com.bytedance.sdk.openadsdk.core.q.a(adCore, response.getDuration(), adSlot.getCodeId(),
                                    adType, adResult, -1, StringDecoder.decode(""));
                            return;
                        }

                        // The JSON stored here is the one already transformed by adCore.a, not the
                        // raw body.
                        adResult.h.setRawJson(resultJson.toString());
                        responseTime.set(System.currentTimeMillis());
                        // The timing callback is optional and receives startTime, requestTime,
                        // adResult.a and responseTime in that order.
                        if (requestInfo != null && requestInfo.timingCallback != null) {
                            requestInfo.timingCallback.onTimings(startTime, requestTime.get(), adResult.a,
                                    responseTime.get());
                        }

                        // The listener runs before caching and reporting, so an exception it
                        // throws skips those steps and lands in the catch block.
                        listener.onAdLoaded(adResult.h);
                        com.bytedance.sdk.openadsdk.core.q.a(adCore, adResult.h);
                        AdModels.AdCacheStore.save(adResult.h);

                        // Only the first ad item is reported; if the list is null or empty, no
                        // timing parameters are logged.
                        List<AdModels.AdItem> validAdItems = adResult.h.getAdItems();
                        if (validAdItems != null && !validAdItems.isEmpty()) {
                            AdModels.AdItem targetAdItem = validAdItems.get(0);
                            String adLogTag = LogUtil.getTagForAdType(adType);

                            Map<String, Object> adParams = new HashMap<>();
                            // These intervals are added only when requestStartTime is positive;
                            // for example, 1000, a startTime of 1200 and a responseTime of 1900
                            // give 200 and 900.
                            if (requestInfo != null && requestInfo.requestStartTime > 0) {
                                adParams.put(StringDecoder.decode(""),
                                        startTime - requestInfo.requestStartTime);
                                adParams.put(StringDecoder.decode(""), requestInfo.requestStartTime);
                                adParams.put(StringDecoder.decode(""),
                                        responseTime.get() - requestInfo.requestStartTime);
                            }
                            adParams.put(StringDecoder.decode(""), startTime);
                            adParams.put(StringDecoder.decode(""), adResult.b);
                            adParams.put(StringDecoder.decode(""), adResult.c);
                            adParams.put(StringDecoder.decode(""), requestTime.get());
                            adParams.put(StringDecoder.decode(""), responseTime.get());
                            adParams.put(StringDecoder.decode(""), response.getDuration());
                            // An interval between adResult.b and this callback's baseline; for
                            // example, startTime 1200 and adResult.b 1500 give 300.
                            adParams.put(StringDecoder.decode(""), adResult.b - startTime);
                            adParams.put(StringDecoder.decode(""), adResult.a);
                            adParams.put(StringDecoder.decode(""), requestTime.get() - adResult.c);
                            adParams.put(StringDecoder.decode(""), responseTime.get() - requestTime.get());
                            com.bytedance.sdk.openadsdk.c.e_2.a(targetAdItem, adLogTag, adParams);

                            com.bytedance.sdk.openadsdk.core.q.a(adCore, requestInfo, startTime, requestTime.get(),
                                    adResult.a, responseTime.get(), targetAdItem, adLogTag);
                        }
                        return;
                    }

                    // Outside the load path, code 40029 becomes -100 with the ErrorCodes message
                    // unless raw codes are allowed; the stats call still gets the original d_4 and
                    // f.
                    int errorCode = adResult.d_4;
                    String errorMsg = adResult.e;
                    if (!AdConfig.getInstance().allowsRawErrorCode() && errorCode == 40029) {
                        errorCode = -100;
                        errorMsg = ErrorCodes.getMessage(errorCode);
                    }
                    listener.onError(errorCode, errorMsg);
                    com.bytedance.sdk.openadsdk.core.q.a(adCore, response.getDuration(), adSlot.getCodeId(), adType,
                            adResult, adResult.d_4, String.valueOf(adResult.f));
                }
            } catch (Throwable throwable) {
                // Any Throwable, including JSON errors and listener exceptions, is logged and
                // reported with code -1.
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""), throwable);
                com.bytedance.sdk.openadsdk.core.q.a(adCore, listener);
                com.bytedance.sdk.openadsdk.core.q.a(adCore, response.getDuration(), adSlot.getCodeId(), adType,
                        null, -1, StringDecoder.decode(""));
            }
        } else if (response != null) {
            // The status code and message are forwarded to the listener unchanged.
            int statusCode = response.getCode();
            String statusMsg = response.getMessage();
            listener.onError(statusCode, statusMsg);
            com.bytedance.sdk.openadsdk.core.q.a(adCore, response.getDuration(), adSlot.getCodeId(), adType, null,
                    statusCode, statusMsg);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (AdConfig.getInstance().isDebug() && TTAdSdk.getAdManager().getDebugLog() == 1) {
            String errMsg = (e != null ? e.getMessage() : null);
            LogUtil.logDebug(StringDecoder.decode(""), errMsg, com.bytedance.sdk.openadsdk.core.q.a(adCore));
        }
        // The call must carry this tag as a Long, because a missing entry makes the unboxing cast
        // throw.
        long startTime = (long) call.getTags().get(StringDecoder.decode(""));
        long currentTime = System.currentTimeMillis();
        String message = (e != null ? e.getMessage() : "");
        // A SocketTimeoutException as the cause gives 602, and every other failure, including a
        // null exception, gives 601.
        if (e != null && e.getCause() instanceof SocketTimeoutException) {
            listener.onError(602, message);
        } else {
            listener.onError(601, message);
        }
        Logger.logArgs(StringDecoder.decode(""), new Object[]{StringDecoder.decode(""), 601});
        com.bytedance.sdk.openadsdk.core.q.a(adCore, currentTime - startTime, adSlot.getCodeId(),
                adType, null, 601, message);
    }
}
