package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle

/**
 * The other settings page.
 */
class OtherSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun setupPreferences() {
    }
}
