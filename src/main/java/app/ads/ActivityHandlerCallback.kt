package app.ads

import app.billing.ack.MiscUtils
import com.applovin.mediation.MaxError
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

/**
 * The splash screen's callback for its interstitial's load, delay and timeout: it goes on to the
 * main screen when the ad is done or none is shown; an ad that could not show in the background
 * is shown on return.
 */
class ActivityHandlerCallback(private val activity: SplashActivity) : MiscUtils() {
    override fun onNextAction() {
        activity.openMain()
    }

    override fun onAdDisplayFailed(error: MaxError) {
        activity.adShowFailed = true
    }
}
