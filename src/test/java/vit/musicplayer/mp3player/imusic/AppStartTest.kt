/*
 * Checks what App's start leaves in place. First it checks the singleton, Koin, the theme
 * defaults, the dynamic shortcuts, billing, the preferences and the ad setup. Then it checks that
 * theme defaults are written again only when the stored version is older than 3. Last, it checks
 * that the process lifecycle tells App when it goes to the background. Robolectric creates App
 * before each test and AppRule starts the InitializationProvider, so every check reads state that
 * already exists. Tests that call onCreate again stop Koin first.
 */
package vit.musicplayer.mp3player.imusic

import adcore.AdsManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.BillingManager
import app.config.Prefs
import com.ads.control.admob.AppOpenManager
import com.google.android.gms.ads.MobileAds
import common.CompatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    @Test
    fun appStartSetsUpEverything() {
        assertSame(app, App.instance)
        assertNotNull(GlobalContext.getOrNull())
        val themePrefs = CompatUtil.prefs(app)
        // A stored version of 3, along with the accent, navbar and configured flags, shows that
        // this start wrote the theme defaults.
        assertEquals(3, themePrefs.getInt("is_configured_version", -1))
        assertEquals(ContextCompat.getColor(app, R.color.default_color_theme), themePrefs.getInt("accent_color", 0))
        assertTrue(themePrefs.getBoolean("apply_primary_navbar", false))
        assertTrue(themePrefs.getBoolean("is_configured", false))
        // The start registers three dynamic shortcuts with the platform's ShortcutManager.
        assertEquals(3, app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.size)
        assertNotNull(app.billingManager.billingProcessor.billingClient)
        assertSame(app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE), Prefs.sharedPreferences)
        assertTrue(AppOpenManager.f().n.contains(SplashActivity::class.java))

        val purchaseManager = BillingManager.getInstance()
        assertEquals(listOf(app.getString(R.string.id_remove_ads)), purchaseManager.inAppProducts.map { it.a })
        // The billing connection finishes through main-thread work, so connected is checked only
        // after the looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(purchaseManager.connected)

        val adConfig = AdsManager.getInstance().adConfig
        assertEquals(0, adConfig.mediationProvider)
        assertTrue(adConfig.adResumeEnabled)
        assertEquals(app.getString(R.string.App_open_resume), AppOpenManager.f().f)
        assertTrue(MobileAds.isInitialized())
        assertTrue(AdsManager.getInstance().isInitialized)
    }

    @Test
    fun themeDefaultsAreWrittenAgainBelowVersionThree() {
        val themePrefs = CompatUtil.prefs(app)
        // A stored version of 3 with a non-default accent of 1 means the next start must leave the
        // accent alone.
        themePrefs.edit().putInt("accent_color", 1).putInt("is_configured_version", 3).commit()
        // Koin is stopped before each onCreate because App starts it again, and starting Koin
        // while it is already running throws.
        stopKoin()
        app.onCreate()
        assertEquals(1, themePrefs.getInt("accent_color", 0))

        // Lowering the stored version to 2 makes the next start write the defaults again, so the
        // accent returns to the theme colour.
        themePrefs.edit().putInt("is_configured_version", 2).commit()
        stopKoin()
        app.onCreate()
        assertEquals(ContextCompat.getColor(app, R.color.default_color_theme), themePrefs.getInt("accent_color", 0))
    }

    @Test
    fun processLifecycleReachesTheListener() {
        // Once the looper has run, a set-up MainActivity moves the process lifecycle to at least
        // STARTED, and App must then report the foreground.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        assertFalse(app.inBackground)
        // ProcessLifecycleOwner sends its pause and stop only after a short delay following the
        // last activity's stop. The looper is therefore advanced by 2 s before inBackground is
        // read.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(app.inBackground)
    }
}
