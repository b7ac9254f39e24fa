/*
 * Checks AppUtils helpers against Robolectric shadows. openLink starts an ACTION_VIEW intent for a
 * usable link; otherwise it shows an "Invalid path" toast and starts nothing. showToast shows the
 * given text. getAccentColor picks a colour from two preference stores: the Material You flag in
 * the default preferences, and the saved accent and desaturation flag in CompatUtil.prefs. The
 * theme of the context also counts.
 */
package app.util

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import common.CompatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    @Test
    fun openLinkViewsTheLinkOrToastsInvalidPath() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUtils.openLink(activity, "https://example.com/update")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/update"), started.data)

        // Empty, blank and the literal text "null" are all rejected with a toast and no started
        // activity.
        for (link in listOf("", "  ", "null")) {
            AppUtils.openLink(activity, link)
            assertEquals("Invalid path", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }

        // No installed app opens the link.
        shadowOf(app).checkActivities(true)
        AppUtils.openLink(activity, "https://example.com/other")
        assertEquals("Invalid path", ShadowToast.getTextOfLatestToast())
        // Three rejected links plus the unresolved one make four toasts.
        assertEquals(4, ShadowToast.shownToastCount())
    }

    @Test
    fun showToastShowsTheErrorOrNothingForNull() {
        AppUtils.showToast(app, "Could not open the page")
        assertEquals("Could not open the page", ShadowToast.getTextOfLatestToast())
        AppUtils.showToast(app, null)
        // A null message still shows a toast, with empty text.
        assertEquals("", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accentColorIsMaterialYouFromAndroid12() {
        CompatUtil.prefs(app).edit().putInt("accent_color", Color.RED).commit()
        // With material_you unset, the saved red accent is ignored and the m3_accent_color
        // resource is returned.
        assertEquals(ContextCompat.getColor(app, R.color.m3_accent_color), AppUtils.getAccentColor(app))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("material_you", false).commit()
        // Turning material_you off in the default preferences makes the saved accent apply.
        assertEquals(Color.RED, AppUtils.getAccentColor(app))
    }

    @Test
    fun accentColorIsDesaturatedInTheDarkTheme() {
        CompatUtil.prefs(app).edit().putInt("accent_color", Color.RED).commit()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("material_you", false).commit()
        // Against this theme the test expects the desaturated colour once the flag is set, unlike
        // the light Material theme below.
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        assertEquals(Color.RED, AppUtils.getAccentColor(themed))
        CompatUtil.prefs(app).edit().putBoolean("desaturated_color", true).commit()
        // Red is hue 0, saturation 1, value 1; desaturating keeps the hue and value and lowers
        // saturation to 0.52.
        assertEquals(Color.HSVToColor(floatArrayOf(0f, 0.52f, 1f)), AppUtils.getAccentColor(themed))
        // a light theme keeps the colour
        assertEquals(Color.RED, AppUtils.getAccentColor(ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)))
    }
}
