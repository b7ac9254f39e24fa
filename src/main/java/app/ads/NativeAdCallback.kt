package app.ads

import android.view.View
import android.widget.FrameLayout
import app.billing.ack.MiscUtils
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * Shows a loaded AppLovin native ad in its slot; the slot is hidden when none loads.
 */
class NativeAdCallback(private val container: FrameLayout) : MiscUtils() {
    override fun onNativeAdLoaded(view: MaxNativeAdView) {
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: MaxError) {
        container.visibility = View.GONE
    }
}
