/*
 * A NativeAdViewConfig that carries one immutable byte, pageType, fixed at construction.
 */
package app.sdk.ads.display;

import app.ads.view.config.NativeAdViewConfig;

/**
 * The result page's native ad view, for one page type.
 */
public class AdDisplayConfig extends NativeAdViewConfig {
    public final byte pageType;

    public AdDisplayConfig(byte pageType) {
        this.pageType = pageType;
    }
}
