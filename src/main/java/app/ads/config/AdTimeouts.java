/*
 * Cache lifetimes in milliseconds: 60 minutes (3,600,000) for native and interstitial ads, and 120
 * minutes for app-open ads.
 */
package app.ads.config;

import java.util.concurrent.TimeUnit;

public interface AdTimeouts {
    long  cacheTimeNative=    TimeUnit.MINUTES.toMillis(60l);
    long  cacheTimeInterstitial=    TimeUnit.MINUTES.toMillis(60l);
    long  cacheTimeAppOpen=    TimeUnit.MINUTES.toMillis(120l);

}
