package vit.musicplayer.mp3player.imusic.fragments.player.full

import androidx.appcompat.widget.PopupMenu
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style with the player's popup menu.
 */
class FullPlaybackControlsFragment : AbsPlayerControlsFragment(), PopupMenu.OnMenuItemClickListener {
    override val screenAction = 16
    override val screenActionLabel = R.string.player_more
}
