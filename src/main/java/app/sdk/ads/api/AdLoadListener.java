package app.sdk.ads.api;

/**
 * The same listener as app.ads.api.AdLoadListener, under the name the splash's listener implements.
 */
public interface AdLoadListener extends app.ads.api.AdLoadListener {
}
