package vit.musicplayer.mp3player.imusic.activities.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens with the sliding now-playing panel under their content.
 */
abstract class AbsSlidingMusicPanelActivity : AppCompatActivity() {
    /** Whether the now-playing panel is open over the content. */
    var panelExpanded = false
        private set

    fun expandPanel() {
        panelExpanded = true
    }
}
