// Stand-in for Pangle's TTAdManager (the Pangle SDK is not served).
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    private final boolean debug;

    TTAdManager(boolean debug) {
        this.debug = debug;
    }

    /** 1 when the SDK was set up with debug on. */
    public int getDebugLog() {
        return debug ? 1 : 0;
    }
}
