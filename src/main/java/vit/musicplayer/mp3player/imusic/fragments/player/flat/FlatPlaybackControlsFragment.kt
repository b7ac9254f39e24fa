package vit.musicplayer.mp3player.imusic.fragments.player.flat

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class FlatPlaybackControlsFragment : Fragment()
