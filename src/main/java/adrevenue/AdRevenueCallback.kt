package adrevenue

import com.applovin.mediation.MaxAd

/**
 * Told of the revenue an AppLovin ad earned.
 */
interface AdRevenueCallback {
    fun onAdRevenuePaid(ad: MaxAd)
}
