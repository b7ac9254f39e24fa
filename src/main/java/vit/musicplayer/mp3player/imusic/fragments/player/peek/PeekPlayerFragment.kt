package vit.musicplayer.mp3player.imusic.fragments.player.peek

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style; its own button goes to the artist.
 */
class PeekPlayerFragment : AbsPlayerControlsFragment() {
    override val screenAction = 20
    override val screenActionLabel = R.string.player_artist
}
