/*
 * Shows a bare SeekBar from 0 to 60, preset from filter_song (0 when unset), and writes its
 * position back only on OK. Cancel or dismissing leaves the stored value unchanged.
 */
package vit.musicplayer.mp3player.imusic.preferences

import android.app.Dialog
import android.os.Bundle
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * The dialog of DurationPreference: a slider of 0 to 60 seconds; OK stores it under filter_song.
 */
class DurationPreferenceDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val slider = SeekBar(requireContext())
        slider.max = 60
        // A stored value outside 0 to 60 is clamped by the SeekBar, e.g. 90 shows as 60 and is
        // saved back as 60 on OK.
        slider.progress = PreferenceUtil.sharedPreferences.getInt(KEY, 0)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pref_filter_song_title)
            .setView(slider)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                PreferenceUtil.sharedPreferences.edit().putInt(KEY, slider.progress).apply()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val KEY = "filter_song"
    }
}
