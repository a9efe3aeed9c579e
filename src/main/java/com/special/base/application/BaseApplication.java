/*
 * A static holder for a Context: getContext returns whatever setContext last stored, and null
 * before the first call.
 */
package com.special.base.application;

import android.content.Context;

/**
 * Holds the application context for code that has no other way to reach it.
 */
public final class BaseApplication {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
