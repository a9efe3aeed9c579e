package app.sdk.ads.display;

import app.ads.view.config.NativeAdViewConfig;

/**
 * The result page's native ad view, for one page type.
 */
public class AdDisplayCallback extends NativeAdViewConfig {
    public final byte pageType;

    public AdDisplayCallback(byte pageType) {
        this.pageType = pageType;
    }
}
