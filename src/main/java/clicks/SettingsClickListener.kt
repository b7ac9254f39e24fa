/*
 * Builds the system audio-effect panel intent, tagged with this app's package and the music
 * content type, and starts it from the fragment. It shows a short toast when no app can open the
 * panel.
 */
package clicks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import vit.musicplayer.mp3player.imusic.R

/**
 * The equalizer preference: opens the system audio effect panel for music.
 */
class SettingsClickListener(val fragment: Fragment, val kind: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // requireContext throws IllegalStateException if the fragment is not attached to a context
        // when the preference is clicked.
        val intent = Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
            .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, fragment.requireContext().packageName)
            .putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC)
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException means no installed app handles the panel action, so the
            // user sees the no-equalizer message instead of a crash.
            Toast.makeText(fragment.requireContext(), R.string.no_equalizer, Toast.LENGTH_SHORT).show()
        }
        // True marks the click as handled whether or not the panel opened, so the preference does
        // nothing more with it.
        return true
    }
}
