package vit.musicplayer.mp3player.imusic.fragments.player.gradient

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * A now-playing screen style with the player's popup menu.
 */
class GradientPlayerFragment : Fragment(), PopupMenu.OnMenuItemClickListener {
    /** The bottom inset the screen keeps clear for the navigation bar. */
    var navigationBarHeight = 0

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_toggle_lyrics) {
            PreferenceUtil.isLyricsShown = !item.isChecked
            return true
        }
        return false
    }
}
