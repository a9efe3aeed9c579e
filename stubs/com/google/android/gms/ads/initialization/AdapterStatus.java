// Stand-in for AdMob's AdapterStatus (play-services-ads is not served): the stand-in has no mediation adapters.
package com.google.android.gms.ads.initialization;

/**
 * Empty here, while AdMob's declares an adapter's state, description and latency.
 */
public interface AdapterStatus {
}
