package vit.musicplayer.mp3player.imusic.fragments.player.md3

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class MD3PlayerFragment : Fragment()
