/*
 * Receives a load outcome: the wrapped ad, or an error code with its reason.
 */
package app.ads.api;

public interface AdLoadListener {


    void onAdLoaded(Ad ad);

    void onError(int errorCode, String errorReason);
}
