package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle
import androidx.preference.Preference
import app.splash.UiCallback
import app.ui.callbacks.ListenerAdapter
import vit.musicplayer.mp3player.imusic.R

/**
 * The now-playing settings page: the player screen and album cover choosers, the cover
 * transform (its summary follows the choice) and the full-screen switch.
 */
class NowPlayingSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_now_playing_screen)
    }

    override fun setupPreferences() {
        findPreference<Preference>("album_cover_transform")?.let {
            updatePreferenceSummary(it)
            it.onPreferenceChangeListener = ListenerAdapter(this, 10)
        }
        findPreference<Preference>("toggle_full_screen")?.onPreferenceChangeListener = UiCallback(this, 12)
    }
}
