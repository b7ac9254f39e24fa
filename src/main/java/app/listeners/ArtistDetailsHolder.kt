package app.listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import callbacks.NextActionCallback
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.PlayerNavigation
import vit.musicplayer.mp3player.imusic.model.Artist

/**
 * An artist row, in the activity that shows it.
 */
class ArtistDetailsHolder(@JvmField val activity: FragmentActivity, @JvmField val artist: Artist) {
    /** The click on [view], going on once the home interstitial is done: the artist's details open. */
    class ClickCallback(@JvmField val view: View, @JvmField val holder: ArtistDetailsHolder) : NextActionCallback {
        override fun onNextAction() {
            Navigation.findNavController(holder.activity, R.id.fragment_container)
                .navigate(R.id.artistDetailsFragment, bundleOf(PlayerNavigation.EXTRA_ARTIST_NAME to holder.artist.name))
        }
    }
}
