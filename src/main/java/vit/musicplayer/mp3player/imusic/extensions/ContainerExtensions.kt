package vit.musicplayer.mp3player.imusic.extensions

import android.widget.LinearLayout
import dev.chrisbanes.insetter.applyInsetter
import vit.musicplayer.mp3player.imusic.R

/**
 * Lays a screen's list out clear of the mini player and the navigation bar, as the settings
 * lists are: the bottom padding is the mini player's height, then the bar's inset is added.
 */
fun LinearLayout.setupContainer() {
    setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimensionPixelSize(R.dimen.mini_player_height))
    applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }
}
