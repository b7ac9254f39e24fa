package vit.musicplayer.mp3player.imusic.fragments.player.flat

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style; its own button goes to the album.
 */
class FlatPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override val screenAction = 15
    override val screenActionLabel = R.string.player_album
}
