// Stand-in for Pangle's internal network API (com.bytedance.sdk.openadsdk.core.q, a decompiler's name), which the
// request callbacks in app/ad/loader call (the Pangle SDK is not served). It sends nothing and reports no statistics.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.loader.AdModels;
import app.ad.loader.AdRequester;
import app.ad.loader.ErrorCodes;

public class q {
    private final Context context;

    public q(Context context) {
        this.context = context;
    }

    public static Context a(q core) {
        return core.context;
    }

    /** The response body as the ad request reads it; the stand-in's responses are not encoded. */
    public JSONObject a(JSONObject body) {
        return body;
    }

    /** A response that could not be read. */
    public static void a(q core, AdRequester.AdLoadListener listener) {
        listener.onError(-1, ErrorCodes.getMessage(-1));
    }

    /** Load statistics: the stand-in reports none. */
    public static void a(q core, long duration, String codeId, int adType, a_2 result, int code, String message) {
    }

    /** Called with a loaded response; the stand-in keeps no materials of its own. */
    public static void a(q core, AdModels.AdResponse response) {
    }

    /** Timing statistics: the stand-in reports none. */
    public static void a(q core, AdModels.AdRequestInfo info, long start, long request, long process, long response,
                         AdModels.AdItem item, String tag) {
    }

    /** A parsed ad response. */
    public static class a_2 {
        public long a;
        public long b;
        public long c;
        public int d_4;
        public String e;
        public int f;
        public AdModels.AdResponse h;
        public String i;

        public static a_2 a(JSONObject json, AdSlot slot, AdModels.AdRequestInfo info, int adType) {
            a_2 result = new a_2();
            result.a = json.optLong("process_time");
            result.b = json.optLong("receive_time");
            result.c = json.optLong("send_time");
            result.d_4 = json.optInt("code", -1);
            result.e = json.optString("message");
            result.f = json.optInt("reason");
            result.i = json.optString("request_id");
            JSONArray ads = json.optJSONArray("ads");
            if (ads != null) {
                result.h = new AdModels.AdResponse(adType, ads);
            }
            return result;
        }
    }
}
