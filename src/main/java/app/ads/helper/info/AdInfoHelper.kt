/*
 * Each overload unwraps responseInfo with safe calls and shares one private reader. A missing ad,
 * missing info or missing class name therefore all end at the elvis default.
 */
package app.ads.helper.info

import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The scene of a loaded ad for the ad events: the mediation adapter that filled it, or "".
 */
object AdInfoHelper {
    fun read(ad: AppOpenAd?): String = read(ad?.responseInfo)

    fun read(ad: InterstitialAd?): String = read(ad?.responseInfo)

    fun read(ad: NativeAd?): String = read(ad?.responseInfo)

    private fun read(info: ResponseInfo?): String = info?.mediationAdapterClassName ?: ""
}
