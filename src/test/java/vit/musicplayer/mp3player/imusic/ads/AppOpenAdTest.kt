/*
 * Checks when AppOpenManager shows its app-open ad by comparing shownCount before and after an
 * activity leaves the foreground and comes back. leaveAndReturn pauses and stops the controller,
 * lets one second of main-looper time pass, then starts and resumes it. The ad is expected over
 * the main screen, but not over the splash and not when the app started with ads removed.
 */
package vit.musicplayer.mp3player.imusic.ads

import android.os.Looper
import app.config.Prefs
import com.ads.control.admob.AppOpenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    @get:Rule
    val rule = AppRule()
    private val manager = AppOpenManager.f()

    private fun leaveAndReturn(controller: ActivityController<*>) {
        controller.pause().stop()
        // The second of idle time lets work posted while the activity is stopped run before it
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.start().resume()
    }

    @Test
    fun theAppOpenAdShowsOnReturnToTheMainScreen() {
        val shown = manager.shownCount
        // A start: the splash, never covered, hands on to the main screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Closing the splash while the main screen is up must not count as a return, so the count
        // stays the same.
        splash.pause().stop().destroy()
        assertEquals(shown, manager.shownCount)
        leaveAndReturn(main)
        assertEquals(shown + 1, manager.shownCount)
        assertSame(main.get(), manager.shownOver)
    }

    @Test
    fun theAppOpenAdNeverShowsOverTheSplash() {
        val shown = manager.shownCount
        leaveAndReturn(Robolectric.buildActivity(SplashActivity::class.java).setup())
        assertEquals(shown, manager.shownCount)
    }

    @Test
    fun anAppStartedWithAdsRemovedShowsNoAppOpenAd() {
        Prefs.putBoolean("REMOVED_ADS", true)
        // Koin is stopped and the process lifecycle is reset before onCreate runs again. The app
        // then starts over with REMOVED_ADS already set.
        stopKoin()
        rule.resetProcessLifecycle()
        rule.app.onCreate()
        val shown = manager.shownCount
        leaveAndReturn(Robolectric.buildActivity(MainActivity::class.java).setup())
        assertEquals(shown, manager.shownCount)
    }
}
