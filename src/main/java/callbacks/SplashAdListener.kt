package callbacks

import com.vungle.warren.utility.e
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

/**
 * The splash screen's listener for its ad: once the ad is done (or none shows) the splash hands
 * on to the main screen.
 */
class SplashAdListener(private val activity: SplashActivity) : e() {
    override fun g0() {
        activity.openMain()
    }
}
