package vit.musicplayer.mp3player.imusic.fragments.player.peek

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class PeekPlayerFragment : Fragment()
