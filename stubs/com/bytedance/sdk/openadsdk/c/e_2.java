// Stand-in for Pangle's internal event logger (com.bytedance.sdk.openadsdk.c.e, a decompiler's name), which the
// request callbacks in app/ad/loader call (the Pangle SDK is not served). It reports nothing.
package com.bytedance.sdk.openadsdk.c;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.ad.loader.AdModels;

public class e_2 {
    public static void a(AdModels.AdItem item, String tag, Map<String, Object> params) {
    }

    public static void b(Context context, AdModels.AdItem item, String tag, String label, long duration, JSONObject extra) {
    }
}
