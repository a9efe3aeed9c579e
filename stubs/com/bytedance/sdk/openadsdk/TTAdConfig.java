// Stand-in for Pangle's TTAdConfig (the Pangle SDK is not served).
package com.bytedance.sdk.openadsdk;

/**
 * Builder setters write straight into one config object held by the builder, and build() returns
 * that same object each time.
 */
public class TTAdConfig {
    public String appId;
    public boolean debug;
    public boolean useTextureView;
    public int coppa;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }

        public Builder coppa(int coppa) {
            config.coppa = coppa;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
