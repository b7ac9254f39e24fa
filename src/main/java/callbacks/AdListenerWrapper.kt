package callbacks

import adcore.AdCallback
import com.google.android.gms.ads.AdError

/**
 * Hands a full-screen ad's events on to the listener the ad was shown with, if any.
 */
class AdListenerWrapper(private val listener: AdCallback?) : AdCallback() {
    override fun onNextAction() {
        listener?.onNextAction()
    }

    override fun onAdClosed() {
        listener?.onAdClosed()
    }

    override fun onAdFailedToShow(adError: AdError) {
        listener?.onAdFailedToShow(adError)
    }

    override fun onAdClicked() {
        listener?.onAdClicked()
    }
}
