package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle
import androidx.preference.Preference
import app.callbacks.TaskCallback
import vit.musicplayer.mp3player.imusic.R

/**
 * The notification settings page: the classic-notification switch.
 */
class NotificationSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_notification)
    }

    override fun setupPreferences() {
        findPreference<Preference>("classic_notification")?.onPreferenceChangeListener = TaskCallback(this, 10)
    }

    /**
     * The classic-notification switch changed: the playing notification is built in the chosen
     * style from the next update on, since it reads the setting each time.
     */
    fun onClassicNotificationChanged() {
    }
}
