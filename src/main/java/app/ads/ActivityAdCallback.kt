package app.ads

import app.billing.ack.MiscUtils
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

/**
 * The splash screen's callback when its interstitial is shown again on return (it could not
 * show in the background): it goes on to the main screen when the ad is done.
 */
class ActivityAdCallback(private val activity: SplashActivity) : MiscUtils() {
    override fun onNextAction() {
        activity.openMain()
    }
}
