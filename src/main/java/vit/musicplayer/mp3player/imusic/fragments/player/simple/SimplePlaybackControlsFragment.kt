package vit.musicplayer.mp3player.imusic.fragments.player.simple

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style; its own button goes to the album.
 */
class SimplePlaybackControlsFragment : AbsPlayerControlsFragment() {
    override val screenAction = 21
    override val screenActionLabel = R.string.player_album
}
