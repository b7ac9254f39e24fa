package app.ads

import app.billing.ack.MiscUtils
import com.applovin.mediation.MaxError
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

/**
 * The splash screen's callback when its interstitial is shown again on return (it could not
 * show in the background): it goes on to the main screen when the ad is done; if it fails in the
 * background again, it is shown on the next return.
 */
class ActivityAdCallback(private val activity: SplashActivity) : MiscUtils() {
    override fun onNextAction() {
        activity.openMain()
    }

    override fun onAdDisplayFailed(error: MaxError) {
        activity.adShowFailed = true
    }
}
