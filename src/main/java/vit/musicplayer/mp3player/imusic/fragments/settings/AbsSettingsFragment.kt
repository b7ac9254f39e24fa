/*
 * Base class for the settings preference screens. It routes custom preference types to their
 * dialogs, styles the preference list once its view exists, and offers helpers that show a
 * preference's stored value as its summary. Subclasses load their XML in onCreatePreferences and
 * wire listeners in setupPreferences. onViewCreated calls setupPreferences last, after the
 * divider, overscroll and padding are set, so the preferences are already inflated when it runs.
 */
package vit.musicplayer.mp3player.imusic.fragments.settings

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import dev.chrisbanes.insetter.applyInsetter

import net.pv.appthemehelper.common.prefs.supportv7.ATEPreferenceFragmentCompat

import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.preferences.AlbumCoverStylePreference
import vit.musicplayer.mp3player.imusic.preferences.AlbumCoverStylePreferenceDialog
import vit.musicplayer.mp3player.imusic.preferences.BlacklistPreference
import vit.musicplayer.mp3player.imusic.preferences.BlacklistPreferenceDialog
import vit.musicplayer.mp3player.imusic.preferences.DurationPreference
import vit.musicplayer.mp3player.imusic.preferences.DurationPreferenceDialog
import vit.musicplayer.mp3player.imusic.preferences.LibraryPreference
import vit.musicplayer.mp3player.imusic.preferences.LibraryPreferenceDialog
import vit.musicplayer.mp3player.imusic.preferences.NowPlayingScreenPreference
import vit.musicplayer.mp3player.imusic.preferences.NowPlayingScreenPreferenceDialog

 abstract class AbsSettingsFragment : ATEPreferenceFragmentCompat() {


    /**
     * Runs at the end of onViewCreated, after onCreatePreferences has added the preferences, so
     * findPreference can locate them here.
     */
    abstract fun setupPreferences();

    /**
     * Final, so subclasses cannot change this mapping. Each custom preference type opens its own
     * dialog in the child fragment manager, tagged with the preference key. Any other type falls
     * back to the default dialog handling.
     */
    final override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is LibraryPreference) {
            LibraryPreferenceDialog()
                .show(childFragmentManager, preference.key)
        } else if (preference is NowPlayingScreenPreference) {
            NowPlayingScreenPreferenceDialog()
                .show(childFragmentManager, preference.key)
        } else if (preference is AlbumCoverStylePreference) {
            AlbumCoverStylePreferenceDialog()
                .show(childFragmentManager, preference.key)
        } else if (preference is BlacklistPreference) {
            BlacklistPreferenceDialog()
                .show(childFragmentManager, preference.key)
        } else if (preference is DurationPreference) {
            DurationPreferenceDialog()
                .show(childFragmentManager, preference.key)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }




    companion object {
        @JvmStatic
        fun updatePreferenceSummary(findPreference: androidx.preference.Preference) {
            setPreferenceSummary(
                findPreference,
                PreferenceManager.getDefaultSharedPreferences(findPreference.context).getString(findPreference.key, "")
            )
        }


        @JvmStatic
        fun setPreferenceSummary(pref: androidx.preference.Preference, value: Any?) {
            // A null value becomes the text "null" here, so a non-list preference would show that
            // word.
            val stringValue = value.toString()
            // For a list, the stored value is mapped to its display entry. For example, a value
            // found at index 2 shows entries[2], while an unknown value gives index -1 and clears
            // the summary.
            if (pref is ListPreference) {
                val index = pref.findIndexOfValue(stringValue)
                pref.summary = if (index >= 0) pref.entries[index] else null
            } else {
                pref.summary = stringValue
            }
        }
    }





    fun recreateActivity() {
        val activity: Activity? = getActivity()
        activity?.recreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // divider of the list
        setDivider(ColorDrawable(Color.TRANSPARENT))
        // Overscroll is turned off only below Android 12; on 12 and later the list keeps its
        // default overscroll.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        }

        // Bottom padding equal to the mini player's height keeps the last preference from sitting
        // under it. The insetter then adds the navigation bar inset on top of that padding.
        val paddingBottom = adcore.AdCallback.dimensionPixelSize(this, R.dimen.mini_player_height)
        listView.setPadding(
            listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), paddingBottom
        )
        listView.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }

        setupPreferences();
    }
}
