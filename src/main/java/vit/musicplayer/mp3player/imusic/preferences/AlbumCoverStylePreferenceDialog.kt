package vit.musicplayer.mp3player.imusic.preferences

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * The dialog of AlbumCoverStylePreference: the cover styles; a tap stores the chosen one (its
 * position) under album_cover_style_id and closes the dialog.
 */
class AlbumCoverStylePreferenceDialog : DialogFragment() {
    /** The index in AlbumCoverStyle.values() of the style picked. */
    @JvmField
    var selectedPosition = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pref_title_album_cover_style)
            .setSingleChoiceItems(R.array.pref_album_cover_style_titles, PreferenceUtil.sharedPreferences.getInt(KEY, 0)) { dialog, which ->
                PreferenceUtil.sharedPreferences.edit().putInt(KEY, which).apply()
                dialog.dismiss()
            }
            .create()

    companion object {
        const val KEY = "album_cover_style_id"
    }
}
