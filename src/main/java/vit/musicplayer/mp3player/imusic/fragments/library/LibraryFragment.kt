package vit.musicplayer.mp3player.imusic.fragments.library

import androidx.fragment.app.Fragment
import fh.LibraryBinding

/**
 * The library screen; its views are bound while it shows them.
 */
class LibraryFragment : Fragment() {
    @JvmField
    var binding: LibraryBinding? = null
}
