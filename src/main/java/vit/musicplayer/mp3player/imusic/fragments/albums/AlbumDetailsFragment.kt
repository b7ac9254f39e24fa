package vit.musicplayer.mp3player.imusic.fragments.albums

import androidx.fragment.app.Fragment
import fh.AlbumDetailsBinding

/**
 * An album's details.
 */
class AlbumDetailsFragment : Fragment() {
    lateinit var binding: AlbumDetailsBinding
}
