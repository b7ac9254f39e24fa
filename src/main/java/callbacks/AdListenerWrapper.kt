package callbacks

import adcore.AdCallback
import com.google.android.gms.ads.AdError

/**
 * Hands a full-screen ad's events on to the listener the ad was shown with, if any.
 */
class AdListenerWrapper(private val listener: AdCallback?) : AdCallback() {
    override fun g0() {
        listener?.g0()
    }

    override fun a0() {
        listener?.a0()
    }

    override fun c0(adError: AdError) {
        listener?.c0(adError)
    }

    override fun Z() {
        listener?.Z()
    }
}
