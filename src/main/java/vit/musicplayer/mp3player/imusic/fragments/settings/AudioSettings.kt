/*
 * Audio settings screen. It enables the equalizer entry only when some installed activity can
 * handle the audio-effect control panel intent, and it attaches listeners to the equalizer and
 * Bluetooth playback preferences.
 */
package vit.musicplayer.mp3player.imusic.fragments.settings

import android.content.Intent
import android.os.Bundle

import androidx.preference.Preference

import clicks.SettingsClickListener

import mappers.ConfigResultMapper

import vit.musicplayer.mp3player.imusic.R

class AudioSettings : AbsSettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_audio)
    }

    override fun setupPreferences() {
        val equalizerPreference: Preference? = findPreference("equalizer")
        val manager = requireActivity().packageManager
        val effects = Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL")
        // A null result means no activity handles the panel intent, so the entry is disabled and
        // its summary says why.
        val result = manager.resolveActivity(effects, 0)
        if (result != null) {
            equalizerPreference?.isEnabled = true
        } else {
            equalizerPreference?.isEnabled = false
            equalizerPreference?.summary = (resources.getString(R.string.no_equalizer))

        }
        // The click listener is attached even when the entry is disabled.
        equalizerPreference?.onPreferenceClickListener = SettingsClickListener(this, 5)

        val switch = findPreference<Preference>("bluetooth_playback")

        // The Bluetooth playback listener is attached only on Android 12 or later, and only if the
        // XML defines that preference.
        if (app.util.AppUtils.isAtLeastAndroid12() && switch != null) {
            switch.onPreferenceChangeListener = ConfigResultMapper(this, 8)
        }
    }




    companion object {
        const val initialValue: Int = 0
    }
}
