package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle
import ads.admob.MultiCallback
import androidx.preference.ListPreference
import app.config.Prefs
import vit.musicplayer.mp3player.imusic.R

/**
 * The other settings page: the language (its summary follows the choice, which is applied to the
 * screen), the blacklist and the short-song filter.
 */
class OtherSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_other)
    }

    override fun setupPreferences() {
        // The row shows the language the app stores under KEY_LANGUAGE in its own preferences.
        findPreference<ListPreference>("KEY_LANGUAGE")?.let {
            it.value = Prefs.preferences.getString("KEY_LANGUAGE", it.value)
            setPreferenceSummary(it, it.value)
            it.onPreferenceChangeListener = MultiCallback(this)
        }
    }
}
