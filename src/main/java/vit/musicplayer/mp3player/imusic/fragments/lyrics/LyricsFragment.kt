package vit.musicplayer.mp3player.imusic.fragments.lyrics

import androidx.fragment.app.Fragment
import java.io.File
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The lyrics screen of a song; edited lyrics are written to [cacheFile] before they go back into
 * the song's file.
 */
class LyricsFragment : Fragment() {
    lateinit var song: Song
    lateinit var cacheFile: File
}
