package vit.musicplayer.mp3player.imusic.fragments.player.tiny

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style; its own button goes back.
 */
class TinyPlayerFragment : AbsPlayerControlsFragment() {
    override val screenAction = 22
    override val screenActionLabel = R.string.player_back
}
