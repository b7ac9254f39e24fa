package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle

/**
 * The theme settings page.
 */
class ThemeSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun setupPreferences() {
    }

    /** The theme was changed: the screen is recreated in the new theme. */
    fun onThemeChanged() {
        recreateActivity()
    }
}
