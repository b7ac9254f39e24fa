/*
 * Image settings screen with one preference, the automatic image download policy. Its summary
 * shows the chosen entry, and changes to it go to ImagePolicyListener.
 */
package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle
import android.view.View

import androidx.preference.Preference

import listeners.ImagePolicyListener

import vit.musicplayer.mp3player.imusic.R

class ImageSettingFragment : AbsSettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_images)
    }

    override fun setupPreferences() {
        // The !! makes setupPreferences throw if pref_images lacks this key.
        val preference: Preference = findPreference<Preference>("auto_download_images_policy")!!;

        updatePreferenceSummary(preference);

        preference.onPreferenceChangeListener = ImagePolicyListener(6, this, preference)


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Refreshes the summary again after setupPreferences has set it, here tolerating a missing
        // preference.
        val preference = findPreference<Preference>("auto_download_images_policy")
        if (preference != null) {
            updatePreferenceSummary(preference)
        }
    }

    companion object {
        const val initialValue: Int = 0
    }
}
