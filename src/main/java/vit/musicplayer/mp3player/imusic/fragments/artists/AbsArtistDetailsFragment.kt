package vit.musicplayer.mp3player.imusic.fragments.artists

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import fh.ArtistDetailsBinding

/**
 * Base of the artist details screens.
 */
abstract class AbsArtistDetailsFragment : Fragment() {
    lateinit var binding: ArtistDetailsBinding

    companion object {
        /** The result of picking an image for the artist. */
        @JvmStatic
        fun handleActivityResult(fragment: AbsArtistDetailsFragment, result: ActivityResult?) {
        }
    }
}
