package adcore

import ads.admob.AdCallbacks
import adtype.InterstitialAdHolder
import analytics.AdEventLogger
import android.app.Activity
import android.content.Context
import android.util.Log
import app.util.FullScreenAdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads and shows the interstitials of the configured ads.
 */
class AdsManager private constructor() {
    lateinit var adConfig: AdsConfig
    var isInitialized = false
    var initCallback: AdsInitCallback? = null

    /**
     * Starts a load and returns its holder at once; the holder is ready when the ad has loaded.
     */
    fun loadInterstitial(context: Context, adUnitId: String): InterstitialAdHolder {
        val holder = InterstitialAdHolder(adUnitId)
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                holder.interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("AperoAd", "onAdFailedToLoad: " + error.message)
            }
        })
        return holder
    }

    /**
     * Shows a ready ad; the callback goes on once it closes or fails to show. The holder is used
     * up by the show. The ad's revenue and clicks are logged.
     */
    fun showInterstitial(activity: Activity, holder: InterstitialAdHolder?, callback: FullScreenAdCallback) {
        val ad = holder?.interstitialAd
        if (ad == null) {
            callback.onNextAction()
            return
        }
        holder.interstitialAd = null
        ad.setOnPaidEventListener(AdCallbacks(0, activity, ad))
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                AdEventLogger.logAdClick(activity, ad.adUnitId)
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onNextAction()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback.onAdFailedToShow()
                callback.onNextAction()
            }
        }
        ad.show(activity)
    }

    companion object {
        private val instance = AdsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
