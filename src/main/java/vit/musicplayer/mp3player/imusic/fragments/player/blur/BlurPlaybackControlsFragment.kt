package vit.musicplayer.mp3player.imusic.fragments.player.blur

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style; its own button goes to the album.
 */
class BlurPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override val screenAction = 11
    override val screenActionLabel = R.string.player_album
}
