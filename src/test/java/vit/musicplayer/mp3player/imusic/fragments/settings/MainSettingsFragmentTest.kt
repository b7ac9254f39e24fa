/*
 * Tests the settings hub: each row navigates to its page, an id with no row falls back to theme
 * settings, and the native ad slot shows or hides. openSettings builds a new MainActivity and
 * resets host each time, so nav and hub always refer to the newest activity. The ad test changes
 * the REMOVED_ADS preference and a remote config flag between openings and checks that each one
 * hides the slot.
 */
package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.config.Prefs
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainSettingsFragmentTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Set by openSettings; nav and hub go through it on every use, so neither works before
     * openSettings has run.
     */
    private lateinit var host: NavHostFragment
    private val nav: NavController get() = host.navController
    private val hub get() = host.childFragmentManager.primaryNavigationFragment as MainSettingsFragment

    /**
     * Looks the id up in the hub's current view and throws if it is absent.
     */
    private fun <T : View> view(id: Int): T = hub.requireView().findViewById<T>(id)!!

    /** The main screen, then its settings button (no home interstitial is held on the first click). */
    private fun openSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        activity.findViewById<View>(R.id.home_settings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainSettingsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun eachRowOpensItsScreenAndAnUnknownIdOpensTheme() {
        openSettings()
        // Each hub row is paired with the destination it is expected to open; the audio row's
        // destination id is R.id.audioSettings itself.
        val rows = mapOf(
            R.id.generalSettings to R.id.themeSettingsFragment,
            R.id.audioSettings to R.id.audioSettings,
            R.id.nowPlayingSettings to R.id.nowPlayingSettingsFragment,
            R.id.personalizeSettings to R.id.personalizeSettingsFragment,
            R.id.imageSettings to R.id.imageSettingFragment,
            R.id.notificationSettings to R.id.notificationSettingsFragment,
            R.id.otherSettings to R.id.otherSettingsFragment,
            R.id.backup_restore_settings to R.id.backupFragment,
        )
        for ((row, screen) in rows) {
            view<View>(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, nav.currentDestination!!.id)
            // Popping back to the hub before the next row makes every click start from the hub.
            nav.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A bare View with id R.id.container, an id that has no row, is handed straight to
        // onClick; the hub is expected to open theme settings.
        hub.onClick(View(hub.requireContext()).apply { id = R.id.container })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.themeSettingsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun nativeSlotShowsAnAdOnlyWhileAdsAreNotRemovedAndTheFlagIsOn() {
        openSettings()
        assertEquals(View.VISIBLE, view<View>(R.id.viewNative).visibility)
        val slot = view<FrameLayout>(R.id.fl_adplaceholder)
        // Once loaded, the slot holds a NativeAdView with the headline "Ad", and the shimmer
        // placeholder is gone.
        assertEquals(View.VISIBLE, slot.visibility)
        val ad = slot.getChildAt(0) as NativeAdView
        assertEquals("Ad", ad.findViewById<TextView>(R.id.ad_headline)!!.text)
        assertEquals(View.GONE, view<View>(R.id.shimmer_container_native).visibility)

        // The loaded ad is kept: the hub opened again shows it at once.
        nav.popBackStack()
        nav.navigate(R.id.mainSettingsFragment)
        val again = view<FrameLayout>(R.id.fl_adplaceholder)
        assertEquals(rule.app.nativeAdPlayback, (again.getChildAt(0) as NativeAdView).nativeAd)

        // With REMOVED_ADS set, the whole native section is gone on the next opening.
        Prefs.putBoolean("REMOVED_ADS", true)
        openSettings()
        assertEquals(View.GONE, view<View>(R.id.viewNative).visibility)

        Prefs.putBoolean("REMOVED_ADS", false)
        // With ads allowed again, a remote value of "false" for Native_general_setting, activated
        // before the activity is built, hides the section as well.
        FirebaseRemoteConfig.getInstance().setServerValues(mapOf("Native_general_setting" to "false"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        openSettings()
        assertEquals(View.GONE, view<View>(R.id.viewNative).visibility)
    }
}
