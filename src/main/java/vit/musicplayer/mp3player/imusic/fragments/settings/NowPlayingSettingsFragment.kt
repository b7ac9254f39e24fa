package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle

/**
 * The now-playing settings page.
 */
class NowPlayingSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun setupPreferences() {
    }
}
