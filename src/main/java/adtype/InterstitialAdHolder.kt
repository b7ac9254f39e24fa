package adtype

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * An interstitial placement: the loaded ad, once there is one.
 */
class InterstitialAdHolder(val adUnitId: String) {
    var interstitialAd: InterstitialAd? = null

    fun isReady(): Boolean = interstitialAd != null
}
