package vit.musicplayer.mp3player.imusic.fragments.player.card

import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style.
 */
class CardPlaybackControlsFragment : AbsPlayerControlsFragment()
