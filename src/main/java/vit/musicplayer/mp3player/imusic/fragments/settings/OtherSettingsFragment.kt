package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle
import ads.admob.MultiCallback
import androidx.preference.Preference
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
        findPreference<Preference>("language_name")?.let {
            updatePreferenceSummary(it)
            it.onPreferenceChangeListener = MultiCallback(this)
        }
    }
}
