package vit.musicplayer.mp3player.imusic.preferences

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.nowplaying.NowPlayingPagerAdapter
import callbacks.NextActionCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * The dialog of NowPlayingScreenPreference: a pager of the player screen styles, opened at the
 * stored one; OK stores the style shown (its position) under now_playing_screen_id once the
 * change-player interstitial, if one is ready, has closed.
 */
class NowPlayingScreenPreferenceDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pager = ViewPager(requireContext())
        pager.id = View.generateViewId()
        pager.adapter = NowPlayingPagerAdapter(requireContext())
        pager.currentItem = PreferenceUtil.sharedPreferences.getInt(KEY, 0)
        // The change-player interstitial is loaded where the change is offered and shown on OK.
        App.instance.loadChangePlayerInterstitial()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pref_title_now_playing_screen)
            .setView(pager)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val style = pager.currentItem
                App.instance.showChangePlayerInterstitial(requireActivity(), object : NextActionCallback {
                    override fun onNextAction() = PreferenceUtil.sharedPreferences.edit().putInt(KEY, style).apply()
                })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val KEY = "now_playing_screen_id"
    }
}
