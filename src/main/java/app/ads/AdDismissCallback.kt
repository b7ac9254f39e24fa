package app.ads

import app.billing.ack.MiscUtils
import com.vungle.warren.utility.e

/**
 * Hands the splash interstitial's events to the splash screen's callback: once the ad is closed
 * the splash goes on with its next action.
 */
class AdDismissCallback(private val callback: MiscUtils?) : e() {
    override fun a0() {
        callback?.onNextAction()
    }

    override fun Z() {
        callback?.onAdClicked()
    }
}
