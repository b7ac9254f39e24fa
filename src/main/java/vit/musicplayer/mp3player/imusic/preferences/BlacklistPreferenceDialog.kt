/*
 * Builds a read-only dialog that lists the stored blacklist paths alphabetically, or shows a
 * message when there are none. Clear removes the whole preference key, and OK only closes the
 * dialog.
 */
package vit.musicplayer.mp3player.imusic.preferences

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * The dialog of BlacklistPreference: the blacklisted folders (the string set under
 * blacklist_paths); Clear empties it.
 */
class BlacklistPreferenceDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key yields the empty default; sorted() returns a new alphabetical list for the
        // dialog.
        val paths = PreferenceUtil.sharedPreferences.getStringSet(KEY, emptySet())!!.sorted()
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.blacklist)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.clear_action) { _, _ ->
                PreferenceUtil.sharedPreferences.edit().remove(KEY).apply()
            }
        // The items get a null listener, so tapping a path does nothing.
        if (paths.isEmpty()) builder.setMessage(R.string.blacklist_empty) else builder.setItems(paths.toTypedArray(), null)
        return builder.create()
    }

    companion object {
        const val KEY = "blacklist_paths"
    }
}
