package vit.musicplayer.mp3player.imusic.fragments.player.classic

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class ClassicPlayerFragment : Fragment()
