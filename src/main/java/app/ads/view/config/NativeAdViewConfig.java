package app.ads.view.config;

/**
 * How a native ad's view is built; the splash (AdViewBinder) and the result page (AdDisplayConfig) pass kinds of it.
 */
public class NativeAdViewConfig {
}
