/*
 * An AdHelper with no extra methods; AppOpenAdHelper implements this type.
 */
package app.ads.helper.api;

public interface InterstitialHelper extends AdHelper {
}
