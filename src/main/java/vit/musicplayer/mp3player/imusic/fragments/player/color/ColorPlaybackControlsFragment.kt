package vit.musicplayer.mp3player.imusic.fragments.player.color

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class ColorPlaybackControlsFragment : Fragment()
