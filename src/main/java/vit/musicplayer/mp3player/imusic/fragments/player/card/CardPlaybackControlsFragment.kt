package vit.musicplayer.mp3player.imusic.fragments.player.card

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class CardPlaybackControlsFragment : Fragment()
