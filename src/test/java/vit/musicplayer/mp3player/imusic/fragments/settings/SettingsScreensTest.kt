/*
 * Opens each settings page the way a user does, through the main screen, the hub and the page's
 * row. It checks what the page's preferences store, show, request and start. open rebuilds the
 * activity through controller and sets page to the fragment then on top, so pref and dialogOf
 * always read the page opened last. chooseTheme fetches page again, because the theme change
 * recreates the activity.
 */
package vit.musicplayer.mp3player.imusic.fragments.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.config.Prefs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import common.CompatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.NowPlayingScreen
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Kept so permission requests, started activities and the theme can be read from the current
     * activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var page: AbsSettingsFragment
    private val defaults get() = PreferenceManager.getDefaultSharedPreferences(rule.app)

    /**
     * Runs pending main-looper work, such as navigation and activity recreation.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen, its settings hub, then the hub's row, as a user opens a settings page. */
    private fun open(row: Int) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.mainSettingsFragment)
        idle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(row)!!.performClick()
        idle()
        page = host.childFragmentManager.primaryNavigationFragment as AbsSettingsFragment
    }

    /**
     * Throws if the page has no preference with that key.
     */
    private fun <T : Preference> pref(key: String): T = page.findPreference<T>(key)!!

    /**
     * A preference dialog is looked up in the page's child fragments by a tag equal to its key;
     * null when none is showing.
     */
    private fun dialogOf(key: String): DialogFragment? = page.childFragmentManager.findFragmentByTag(key) as DialogFragment?

    @Test
    fun equalizerFollowsWhetherThePanelIsThereAndBluetoothAsksForItsPermission() {
        // Before any handler is registered for the panel intent, the equalizer row is expected
        // disabled with the no_equalizer summary.
        open(R.id.audioSettings)
        val equalizer = pref<Preference>("equalizer")
        assertFalse(equalizer.isEnabled)
        assertEquals(rule.app.getString(R.string.no_equalizer), equalizer.summary)

        // Toggling bluetooth playback is expected to request BLUETOOTH_CONNECT first.
        pref<TwoStatePreference>("bluetooth_playback").performClick()
        assertEquals(android.Manifest.permission.BLUETOOTH_CONNECT, shadowOf(controller.get()).lastRequestedPermission.requestedPermissions[0])

        // A handler registered for the audio effect panel intent; the row is checked on a freshly
        // opened page, where it is enabled and its click starts an intent with that action.
        val panel = Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL")
        val handler = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "fx"; name = "fx.Panel" } }
        shadowOf(rule.app.packageManager).addResolveInfoForIntent(panel, handler)
        open(R.id.audioSettings)
        assertTrue(pref<Preference>("equalizer").isEnabled)
        pref<Preference>("equalizer").performClick()
        assertEquals(panel.action, shadowOf(controller.get()).nextStartedActivity.action)
    }

    @Test
    fun imagePolicySummaryShowsTheStoredChoiceAndFollowsAChange() {
        // commit writes the value synchronously, before the page is built and reads it.
        defaults.edit().putString("auto_download_images_policy", "never").commit()
        open(R.id.imageSettings)
        val policy = pref<ListPreference>("auto_download_images_policy")
        assertEquals("Never", policy.summary)
        // callChangeListener alone is enough to move the summary to the entry's label: "always"
        // shows as "Always".
        policy.callChangeListener("always")
        assertEquals("Always", policy.summary)
    }

    /**
     * Reads isLightTheme from the current activity's theme; any non-zero value counts as light.
     */
    private fun isLight(): Boolean {
        val value = TypedValue()
        controller.get().theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true)
        return value.data != 0
    }

    /** Chooses the theme list's [which] item; the page is then the recreated screen's. */
    private fun chooseTheme(which: Int) {
        // The list opens an AlertDialog, and its item is clicked by position [which].
        pref<ListPreference>("general_theme").performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, which, 0)
        idle()
        // The activity is recreated, so page is fetched again from the new nav host.
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        page = host.childFragmentManager.primaryNavigationFragment as AbsSettingsFragment
    }

    @Test
    fun themeChoiceIsStoredAppliedRebuildsShortcutsAndRecreatesOpenScreens() {
        // A second MainActivity is stopped before the theme changes, to check that it is recreated
        // when it comes back.
        val other = Robolectric.buildActivity(MainActivity::class.java).setup()
        other.pause().stop()
        open(R.id.generalSettings)
        assertFalse(isLight())
        // Item 0 stores "light" and applies it; it also sets is_configured and leaves three
        // dynamic shortcuts.
        chooseTheme(0)
        assertEquals("light", defaults.getString("general_theme", null))
        assertTrue(isLight())
        assertTrue(CompatUtil.prefs(rule.app).getBoolean("is_configured", false))
        assertEquals(3, rule.app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.size)

        val before = other.get()
        // After restart the controller holds a new instance, so the stopped screen was recreated.
        other.restart().resume()
        idle()
        assertTrue(before !== other.get())
        // Item 1 brings back a theme that is not light.
        chooseTheme(1)
        assertFalse(isLight())
    }

    @Test
    fun themeSwitchesAndTheAccentChooserStoreTheirValues() {
        open(R.id.generalSettings)
        // The switch is expected to write the same value to both CompatUtil.prefs and
        // PreferenceUtil.sharedPreferences.
        pref<TwoStatePreference>("desaturated_color").performClick()
        assertTrue(CompatUtil.prefs(rule.app).getBoolean("desaturated_color", false))
        assertTrue(PreferenceUtil.sharedPreferences.getBoolean("desaturated_color", false))
        idle()
        // Reopened after idling, since the previous change may have recreated the activity.
        open(R.id.generalSettings)
        assertTrue(pref<TwoStatePreference>("colored_app_shortcuts").isChecked)
        assertTrue(PreferenceUtil.sharedPreferences.getBoolean("colored_app_shortcuts", false))
        // colored_app_shortcuts starts checked and a click clears it; material_you is likewise
        // expected to clear on one click.
        pref<TwoStatePreference>("colored_app_shortcuts").performClick()
        assertFalse(PreferenceUtil.sharedPreferences.getBoolean("colored_app_shortcuts", true))
        pref<TwoStatePreference>("material_you").performClick()
        assertFalse(PreferenceUtil.sharedPreferences.getBoolean("material_you", true))
        idle()

        open(R.id.generalSettings)
        pref<Preference>("accent_color").performClick()
        idle()
        val chooser = ShadowDialog.getLatestDialog() as MaterialDialog
        // The grid needs a measure and layout before it has view holders; clicking preset 2 and
        // then the positive button stores ACCENT_COLORS[2].
        val grid = chooser.findViewById<RecyclerView>(R.id.colorPresetGrid)!!
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        chooser.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals(ThemeSettingsFragment.ACCENT_COLORS[2], CompatUtil.prefs(rule.app).getInt("accent_color", 0))
    }

    @Test
    fun pageSummariesFollowTheirChanges() {
        open(R.id.notificationSettings)
        val classic = pref<TwoStatePreference>("classic_notification")
        classic.performClick()
        assertTrue(PreferenceUtil.sharedPreferences.getBoolean("classic_notification", false))
        assertTrue(classic.isChecked)

        open(R.id.nowPlayingSettings)
        // "depth" shows as "Depth"; the grid sizes that follow show their raw values, "3" and "4".
        pref<ListPreference>("album_cover_transform").callChangeListener("depth")
        assertEquals("Depth", pref<ListPreference>("album_cover_transform").summary)

        open(R.id.personalizeSettings)
        pref<ListPreference>("album_grid_size").callChangeListener("3")
        pref<ListPreference>("artist_grid_size").callChangeListener("4")
        assertEquals("3", pref<ListPreference>("album_grid_size").summary)
        assertEquals("4", pref<ListPreference>("artist_grid_size").summary)

        open(R.id.otherSettings)
        // "fr" shows as "Français"; after idling the code is stored under KEY_LANGUAGE in Prefs.
        pref<ListPreference>("KEY_LANGUAGE").callChangeListener("fr")
        assertEquals("Français", pref<ListPreference>("KEY_LANGUAGE").summary)
        idle()
        assertEquals("fr", Prefs.preferences.getString("KEY_LANGUAGE", null))
    }

    @Test
    fun customPreferencesOpenTheirDialogs() {
        open(R.id.nowPlayingSettings)
        pref<Preference>("now_playing_screen_id").performClick()
        idle()
        // findViewById(View.NO_ID) is tried first; if it gives null, the dialog's window view tree
        // is searched with findPager.
        val pager = dialogOf("now_playing_screen_id")!!.dialog!!.findViewById<ViewPager>(View.NO_ID)
            ?: findPager(dialogOf("now_playing_screen_id")!!.dialog!!.window!!.decorView)
        // There is one page per NowPlayingScreen value. Button -1 is
        // DialogInterface.BUTTON_POSITIVE, and pressing it on page 3 stores 3.
        assertEquals(NowPlayingScreen.values().size, pager.adapter!!.count)
        pager.currentItem = 3
        (dialogOf("now_playing_screen_id")!!.dialog as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        idle()
        assertEquals(3, PreferenceUtil.sharedPreferences.getInt("now_playing_screen_id", 0))
        pref<Preference>("album_cover_style_id").performClick()
        idle()
        assertNotNull(dialogOf("album_cover_style_id"))

        open(R.id.personalizeSettings)
        pref<Preference>("library_categories").performClick()
        idle()
        assertNotNull(dialogOf("library_categories"))

        open(R.id.otherSettings)
        // Both rows are clicked before idling, and both dialogs are found afterwards.
        pref<Preference>("blacklist").performClick()
        pref<Preference>("filter_song").performClick()
        idle()
        assertNotNull(dialogOf("blacklist"))
        assertNotNull(dialogOf("filter_song"))
    }

    /**
     * Depth-first search that returns the view itself when it is a ViewPager, otherwise the first
     * child group containing one. A child search that throws becomes null through runCatching;
     * that covers a failed cast or firstNotNullOf's NoSuchElementException when no child has a
     * pager. At the top level that exception propagates.
     */
    private fun findPager(view: View): ViewPager =
        if (view is ViewPager) view else (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
            (view.getChildAt(it) as? android.view.ViewGroup)?.let { child -> runCatching { findPager(child) }.getOrNull() }
        }
}
