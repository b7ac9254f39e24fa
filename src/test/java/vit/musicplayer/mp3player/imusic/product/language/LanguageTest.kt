/*
 * Robolectric tests that drive the app's language choice end to end: the first-run picker reached
 * from the splash screen, how that picker marks and selects a row, what its Done button stores,
 * and the language list on the Other settings page. Helpers build activities with Robolectric and
 * run the main looper so posted work completes. afterSplash reports which activity the splash
 * starts once its delay has passed, and openOtherSettings reaches the Other page by the same taps
 * a user makes. The first test changes the JVM default locale and puts it back in finally. Results
 * are read back through Prefs and its preferences object.
 */
package vit.musicplayer.mp3player.imusic.product.language

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.recyclerview.widget.RecyclerView
import app.config.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.settings.OtherSettingsFragment
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Runs every main-looper task that is already due, without moving the fake clock. Navigation
     * and clicks post work to this looper, so any check that follows them needs this call first.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Where the splash hands on to. */
    private fun afterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the fake clock one second past the splash delay so the delayed hand-off has
        // fired. If the splash started nothing, the null intent fails the test at the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY + 1000))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    private fun RecyclerView.rows(): List<View> {
        // A RecyclerView has rows only after a layout pass. measure(0, 0) passes unspecified
        // specs, and the 720 by 1280 frame gives the rows room; childCount counts only the rows
        // the layout attached.
        measure(0, 0); layout(0, 0, 720, 1280)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Returns the titles of the checked rows in row order, so an empty list means nothing is
     * marked. A row without rd_select or tv_title fails on the !! operator.
     */
    private fun RecyclerView.checked(): List<String> = rows()
        .filter { it.findViewById<RadioButton>(R.id.rd_select)!!.isChecked }.map { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() }

    /** The main screen, its settings hub, then the Other page, as a user opens it. */
    private fun openOtherSettings(): Pair<ActivityController<MainActivity>, ListPreference> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // fragment_container holds the NavHostFragment. The test opens the settings hub and then
        // clicks its otherSettings view, following the user's path instead of navigating straight
        // to the Other page.
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.mainSettingsFragment)
        // The navigation is applied by posted work, so the primary fragment is read only after
        // idling.
        idle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.otherSettings)!!.performClick()
        idle()
        // After the click and the idle, the primary navigation fragment must be the Other page, or
        // this cast fails.
        val page = host.childFragmentManager.primaryNavigationFragment as OtherSettingsFragment
        // The controller is returned because tests compare controller.get() before and after a
        // change to tell whether the activity was recreated.
        return controller to page.findPreference<ListPreference>("KEY_LANGUAGE")!!
    }

    @Test
    fun thePickerMarksTheCurrentLanguageATapSelectsAnotherAndTheNextStartSkipsIt() {
        // Locale.setDefault affects the whole process, so the device locale is saved here and
        // restored in finally to keep it from leaking into later tests.
        val device = Locale.getDefault()
        try {
            // A device language the list does not offer leaves English marked; one it offers is marked.
            Locale.setDefault(Locale.JAPANESE)
            // With no language stored yet, the splash hands on to the picker and not to the main
            // screen.
            assertEquals(LanguageActivity::class.java.name, afterSplash())
            val english = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
            assertEquals(listOf("English"), english.findViewById<RecyclerView>(R.id.rv_language)!!.checked())
            Locale.setDefault(Locale.GERMAN)
            val picker = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
            val list = picker.findViewById<RecyclerView>(R.id.rv_language)!!
            assertEquals(listOf("Deutsch"), list.checked())
            // single fails unless exactly one attached row reads Français. Clicking it moves the
            // mark, so one row stays checked.
            list.rows().single { it.findViewById<TextView>(R.id.tv_title)!!.text == "Français" }.performClick()
            assertEquals(listOf("Français"), list.checked())

            picker.findViewById<View>(R.id.btn_language_done)!!.performClick()
            // The defaults are the opposite of the expected values (true here, false for
            // SELECTED_LANGUAGE), so a key that was never written fails the check.
            assertFalse(Prefs.getBoolean("SHOW_SELECT_LANGUAGE_FIRST", true))
            assertTrue(Prefs.getBoolean("SELECTED_LANGUAGE", false))
            assertEquals("fr", Prefs.preferences.getString("KEY_LANGUAGE", null))
            val main = shadowOf(picker).nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // The flags must equal exactly NEW_TASK or CLEAR_TOP; any extra flag on the intent
            // fails this check.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags)
            assertTrue(picker.isFinishing)
            // Once a choice is stored, a fresh splash goes straight to MainActivity and skips the
            // picker.
            assertEquals(MainActivity::class.java.name, afterSplash())
        } finally {
            Locale.setDefault(device)
        }
    }

    @Test
    fun theStoredLanguageIsAppliedAndAChangeInOtherSettingsAppliesItAgain() {
        // commit writes synchronously, so the stored code is in place before MainActivity is
        // built.
        Prefs.preferences.edit().putString("KEY_LANGUAGE", "fr").commit()
        val (controller, language) = openOtherSettings()
        // Getting the French title from the activity's own resources shows the stored language
        // reached them, not just the preference.
        assertEquals("Langue", controller.get().getString(R.string.language_title))
        assertEquals("Français", language.summary)
        val before = controller.get()

        // callChangeListener runs the preference's listener the way a user's pick would, without
        // setting the value itself. The stored de checked below therefore comes from the
        // listener's work.
        language.callChangeListener("de")
        idle()
        assertEquals("de", Prefs.preferences.getString("KEY_LANGUAGE", null))
        // The test expects controller.get() to return a new instance after the change, so
        // reference inequality shows the screen was rebuilt.
        assertTrue(before !== controller.get())
        assertEquals("Sprache", controller.get().getString(R.string.language_title))
    }

    @Test
    fun aLanguageWhoseDownloadFailsIsToldAndNotApplied() {
        // Installed from Play in splits: the base and English only. Its language map (the
        // com.android.vending.splits metadata) lists no other language split as installed, and a
        // download needs the Play Store, which this device lacks.
        val info = shadowOf(rule.app.packageManager).getInternalMutablePackageInfo(rule.app.packageName)
        info.splitNames = arrayOf("config.en")
        info.applicationInfo!!.metaData = Bundle().apply { putInt("com.android.vending.splits", R.xml.pref_other) }
        val (controller, language) = openOtherSettings()
        val before = controller.get()

        language.callChangeListener("de")
        idle()
        assertEquals("Language download failed.", ShadowToast.getTextOfLatestToast())
        // On failure nothing is stored, so KEY_LANGUAGE stays absent, as it was before the change.
        assertNull(Prefs.preferences.getString("KEY_LANGUAGE", null))
        // The same activity instance means no recreation took place.
        assertSame(before, controller.get())
    }
}
