package home

import callbacks.NextActionCallback
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment

/**
 * The home screen's action that waits for the home interstitial; it goes on in [onNextAction].
 */
class HomeClickCallback(@JvmField val fragment: HomeFragment) : NextActionCallback {
    override fun onNextAction() {
    }
}
