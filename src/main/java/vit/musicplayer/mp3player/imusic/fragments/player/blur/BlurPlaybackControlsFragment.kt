package vit.musicplayer.mp3player.imusic.fragments.player.blur

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class BlurPlaybackControlsFragment : Fragment()
