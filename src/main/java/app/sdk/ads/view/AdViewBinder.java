package app.sdk.ads.view;

import app.ads.view.config.NativeAdViewConfig;

/**
 * The splash's native ad view.
 */
public class AdViewBinder extends NativeAdViewConfig {
}
