package vit.musicplayer.mp3player.imusic.fragments.player.tiny

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class TinyPlayerFragment : Fragment()
