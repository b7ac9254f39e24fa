package vit.musicplayer.mp3player.imusic.fragments.player.gradient

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import app.callbacks.CallbackAdapter
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * A now-playing screen style with the player's popup menu; it keeps clear of the navigation bar.
 */
class GradientPlayerFragment : AbsPlayerControlsFragment(), PopupMenu.OnMenuItemClickListener {
    /** The bottom inset the screen keeps clear for the navigation bar. */
    var navigationBarHeight = 0

    override val screenAction = 17
    override val screenActionLabel = R.string.player_more

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, CallbackAdapter(this, 0))
    }
}
