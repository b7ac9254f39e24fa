/*
 * Builds the personalize page from its XML. For the album and artist grid-size rows, it shows the
 * stored value as the summary and attaches a change listener to each. A row missing from the XML
 * is skipped.
 */
package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle
import androidx.preference.Preference
import app.callbacks.TaskCallback
import app.ui.callbacks.ListenerAdapter
import vit.musicplayer.mp3player.imusic.R

/**
 * The personalize settings page: the library categories and the grid sizes, whose summaries
 * follow the choice.
 */
class PersonalizeSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_personalize)
    }

    override fun setupPreferences() {
        findPreference<Preference>("album_grid_size")?.let {
            // The summary is set before the listener, so the row shows the stored value at once.
            updatePreferenceSummary(it)
            it.onPreferenceChangeListener = TaskCallback(this, 11)
        }
        findPreference<Preference>("artist_grid_size")?.let {
            updatePreferenceSummary(it)
            it.onPreferenceChangeListener = ListenerAdapter(this, 11)
        }
    }
}
