package vit.musicplayer.mp3player.imusic.fragments.player.material

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style; its own button goes to the album.
 */
class MaterialControlsFragment : AbsPlayerControlsFragment() {
    override val screenAction = 18
    override val screenActionLabel = R.string.player_album
}
