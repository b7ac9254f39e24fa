/*
 * Walks the player-style choice on the home screen. Tapping the now-playing style entry opens
 * NowPlayingScreenPreferenceDialog and loads the change-player interstitial. Confirming with OK
 * shows that ad and stores the chosen page, and the player then opens in that style. The home
 * fragment is reached as the NavHostFragment's primary navigation fragment, and the dialog's
 * ViewPager is found with pager.
 */
package vit.musicplayer.mp3player.imusic.ads

import analytics.AdEventLogger
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment
import vit.musicplayer.mp3player.imusic.fragments.player.card.CardPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.preferences.NowPlayingScreenPreferenceDialog
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
class ChangePlayerInterstitialTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    /**
     * Depth-first search: it returns the view itself if it is a ViewPager, otherwise the first
     * pager found among a group's children in order, and null for a leaf or a tree with none.
     */
    private fun View.pager(): ViewPager? = this as? ViewPager
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).pager() } }

    @Test
    fun thePlayerStyleDialogLoadsTheAdAndOkShowsItThenStoresTheStyleThePlayerOpensIn() {
        AdEventLogger.events.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        home.requireView().requireViewById<View>(R.id.home_now_playing_style).performClick()
        // Drains the looper so the load started by the tap finishes before readiness is checked.
        ShadowLooper.idleMainLooper()
        val ad = app.changePlayerInterstitialAd!!
        assertTrue(ad.isReady())

        val dialog = home.childFragmentManager.fragments.filterIsInstance<NowPlayingScreenPreferenceDialog>().single().dialog as AlertDialog
        // Moves the pager to page 1, which OK stores under KEY, as the later getInt check reads
        // back.
        dialog.window!!.decorView.pager()!!.currentItem = 1
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // One paid impression for the change-player unit, with the ad no longer ready, shows that
        // the OK click showed it.
        assertEquals(1, AdEventLogger.events.count { it.name == "paid_ad_impression" && it.params.getString("ad_unit_id") == app.getString(R.string.Interstitial_change_player) })
        assertFalse(ad.isReady())
        assertEquals(1, PreferenceUtil.sharedPreferences.getInt(NowPlayingScreenPreferenceDialog.KEY, 0))

        // The player opens in the stored style (1: Card).
        main.findViewById<View>(R.id.mini_player)!!.performClick()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.player_panel) is CardPlaybackControlsFragment)
    }
}
