/*
 * Declares only the nested callback pair through which an ad request reports a parsed response or
 * a failure.
 */
package app.ad.loader;

/**
 * The ad request of app/ad/loader: its listener gets the parsed response or an error code with its message.
 */
public interface AdRequester {
    interface AdLoadListener {
        void onAdLoaded(AdModels.AdResponse response);

        void onError(int errorCode, String errorMessage);
    }
}
