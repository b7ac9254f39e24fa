package callbacks

import adcore.AdCallback
import com.google.android.gms.ads.AdError
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

/**
 * The splash screen's listener for its ad: once the ad is done (or none shows) the splash hands
 * on to the main screen; an ad that could not show is shown again when the splash returns.
 */
class SplashAdListener(private val activity: SplashActivity) : AdCallback() {
    override fun onNextAction() {
        activity.openMain()
    }

    override fun onAdFailedToShow(adError: AdError) {
        activity.adShowFailed = true
    }
}
