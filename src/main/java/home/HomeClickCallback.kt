package home

import androidx.navigation.fragment.NavHostFragment
import callbacks.NextActionCallback
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment

/**
 * The home screen's action that waits for the home interstitial; it goes on in [onNextAction]
 * by opening the settings hub.
 */
class HomeClickCallback(@JvmField val fragment: HomeFragment) : NextActionCallback {
    override fun onNextAction() {
        NavHostFragment.findNavController(fragment).navigate(R.id.mainSettingsFragment, null, fragment.navOptions)
    }
}
