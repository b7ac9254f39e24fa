package vit.musicplayer.mp3player.imusic.fragments.player.md3

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style; its own button goes back.
 */
class MD3PlayerFragment : AbsPlayerControlsFragment() {
    override val screenAction = 19
    override val screenActionLabel = R.string.player_back
}
