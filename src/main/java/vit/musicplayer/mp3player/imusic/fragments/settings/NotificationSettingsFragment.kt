package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle

/**
 * The notification settings page.
 */
class NotificationSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun setupPreferences() {
    }

    /**
     * The classic-notification switch changed: the playing notification is built in the chosen
     * style from the next update on, since it reads the setting each time.
     */
    fun onClassicNotificationChanged() {
    }
}
