package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.ads.control.funtion.AdType
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

/**
 * Logs each ad's paid revenue and clicks: written to the log and kept in [events], the app's
 * local record of its ad events.
 */
object AdEventLogger {
    /** One logged event: its name and parameters. */
    class AdEvent(val name: String, val params: Bundle)

    @JvmField
    val events = mutableListOf<AdEvent>()

    /** Revenue of a Mobile Ads ad, with the unit id and the mediation adapter that served it. */
    @JvmStatic
    fun logAdRevenue(context: Context, adValue: AdValue, adUnitId: String?, adapterClassName: String?, adType: AdType) {
        log("paid_ad_impression", Bundle().apply {
            putString("ad_unit_id", adUnitId)
            putString("ad_format", adType.name)
            putString("adapter", adapterClassName)
            putLong("value_micros", adValue.valueMicros)
            putString("currency", adValue.currencyCode)
        })
    }

    /** Revenue of an AppLovin MAX ad. */
    @JvmStatic
    fun logAdRevenue(context: Context, ad: MaxAd, adType: AdType) {
        log("paid_ad_impression", Bundle().apply {
            putString("ad_unit_id", ad.adUnitId)
            putString("ad_format", adType.name)
            putString("adapter", ad.networkName)
            putLong("value_micros", (ad.revenue * 1_000_000).toLong())
            putString("currency", "USD")
        })
    }

    @JvmStatic
    fun logAdClick(context: Context, adUnitId: String?) {
        log("event_user_click_ads", Bundle().apply { putString("ad_unit_id", adUnitId) })
    }

    private fun log(name: String, params: Bundle) {
        events.add(AdEvent(name, params))
        Log.d("AdEventLogger", "$name: $params")
    }
}
