package vit.musicplayer.mp3player.imusic.extensions

import androidx.fragment.app.FragmentActivity
import app.config.Prefs

/**
 * Applies the language chosen in the settings: it is stored as the app's language and the
 * screen is rebuilt in it.
 */
fun applySetting(activity: FragmentActivity, language: String) {
    Prefs.preferences.edit().putString("KEY_LANGUAGE", language).apply()
    activity.recreate()
}
