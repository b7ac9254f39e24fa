package app.ads

import adcore.AdCallback
import app.billing.ack.MiscUtils

/**
 * Hands the splash interstitial's events to the splash screen's callback: once the ad is closed
 * the splash goes on with its next action.
 */
class AdDismissCallback(private val callback: MiscUtils?) : AdCallback() {
    override fun onAdClosed() {
        callback?.onNextAction()
    }

    override fun onAdClicked() {
        callback?.onAdClicked()
    }
}
