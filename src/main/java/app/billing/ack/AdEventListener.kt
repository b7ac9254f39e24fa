package app.billing.ack

import com.applovin.mediation.MaxError

/**
 * What the splash screen's ad callbacks are told besides the ad's own events: go on to the next
 * step, the splash ad is ready, or it failed to load. Each does nothing unless overridden.
 */
interface AdEventListener {
    fun onNextAction() {}

    fun onAdSplashReady() {}

    fun onAdFailedToLoad(error: MaxError) {}
}
