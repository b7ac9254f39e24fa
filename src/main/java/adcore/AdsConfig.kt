package adcore

import android.app.Application

/**
 * How the ads are set up: the mediation provider (0 Mobile Ads, 1 AppLovin MAX), the variant and
 * the app-open resume ad.
 */
class AdsConfig(val application: Application) {
    var mediationProvider = 0
    var isVariantDev = false
    var adResumeId: String? = null
    var adResumeEnabled = false
    var testDeviceIds: List<String> = emptyList()
}
