package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle

/**
 * The personalize settings page.
 */
class PersonalizeSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun setupPreferences() {
    }
}
