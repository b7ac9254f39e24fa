package vit.musicplayer.mp3player.imusic.fragments.player.simple

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class SimplePlaybackControlsFragment : Fragment()
