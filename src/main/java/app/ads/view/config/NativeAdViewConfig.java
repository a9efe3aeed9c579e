package app.ads.view.config;

/**
 * How a native ad's view is built; the splash (AdViewBinder) and the result page (AdDisplayCallback) pass kinds of it.
 */
public class NativeAdViewConfig {
}
