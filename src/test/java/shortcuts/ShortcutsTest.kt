/*
 * Drives each launcher shortcut's intent through the real start-up chain and checks where it ends
 * up. launch gives the intent to the splash and lets its delay run out. It then follows each
 * started intent, clears the language and permission screens only when the chain leads to them,
 * and returns the main screen it reaches. All three launches run in one test on one app, so the
 * songs, the permission state and whatever earlier launches leave behind are in place for later
 * ones.
 */
package shortcuts

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.config.Prefs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.FakeMediaStore
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.activities.PermissionActivity
import vit.musicplayer.mp3player.imusic.answerPermissions
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.product.language.LanguageActivity
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity
import vit.musicplayer.mp3player.imusic.waitUntil

@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {
    @get:Rule
    val rule = AppRule()

    /** The launcher's start with [shortcut]'s intent: the splash, then the screens it hands on to, to the main screen. */
    private fun launch(shortcut: ShortcutFactory): MainActivity {
        // The shortcut's intent becomes the splash's launch intent, and setup() takes the activity
        // through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shortcut.shortcutInfo.intent).setup().get()
        // Advancing the main looper past SplashActivity.DELAY, with 1000 ms to spare, lets the
        // splash's delayed hand-off run. Without it no activity has been started yet, and
        // assigning the result to the non-null next would fail.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(SplashActivity.DELAY + 1000))
        var next: Intent = shadowOf(splash).nextStartedActivity
        // The language picker is only sometimes in the chain. When it is next, pressing its done
        // button yields the intent it starts, which replaces next.
        if (next.component!!.className == LanguageActivity::class.java.name) {
            val language = Robolectric.buildActivity(LanguageActivity::class.java, next).setup().get()
            language.findViewById<View>(R.id.btn_language_done)!!.performClick()
            next = shadowOf(language).nextStartedActivity
        }
        // The permission screen is handled the same way: the grant button asks, answerPermissions
        // grants everything asked and delivers the result, and the screen's started intent carries
        // on.
        if (next.component!!.className == PermissionActivity::class.java.name) {
            val permission = Robolectric.buildActivity(PermissionActivity::class.java, next).setup().get()
            permission.findViewById<View>(R.id.grantButton)!!.performClick()
            answerPermissions(permission, granted = true)
            next = shadowOf(permission).nextStartedActivity
        }
        // Whatever intent is left must open MainActivity, and building it with that intent lets it
        // see what the chain passed on.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Returns the id of the navigation graph's current destination in the fragment container,
     * which is how the test tells which section a shortcut opened.
     */
    private fun MainActivity.section() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun eachShortcutReachesTheMainScreenDoingWhatItSays() {
        // Builds four songs with ids 1 to 4 and registers a 3000 ms media entry for each song's
        // path, so ShadowMediaPlayer can prepare them without real files.
        val songs = (1L..4L).map { id ->
            Song(id, "Song $id", 3000, "/music/$id.mp3", 0, id, "Artist").also {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.data), ShadowMediaPlayer.MediaInfo(3000, 0))
            }
        }
        // Installs the fake media store and fills it, so the app's song queries return exactly
        // these four.
        FakeMediaStore.install().songs += songs
        // First run: through the language picker.
        launch(LeadingShortcutType(rule.app))
        // Playback starts asynchronously, so this idles the main looper until it is playing,
        // failing after 10 s.
        waitUntil { MusicPlayerRemote.isPlaying }
        // The queue is compared as a set because shuffle leaves its order open; every one of the
        // four songs must be in it.
        assertEquals(songs.toSet(), MusicPlayerRemote.playingQueue.toSet())
        assertEquals(MusicPlayerRemote.SHUFFLE_MODE_SHUFFLE, MusicPlayerRemote.shuffleMode)

        // Audio not granted: through the permission screen.
        shadowOf(rule.app).denyPermissions(PermissionActivity.AUDIO_PERMISSION)
        // With audio denied, this launch passes the permission screen, whose grant also holds for
        // the next launch. The middle shortcut must land on the library section and the trailing
        // one on search.
        assertEquals(R.id.action_library, launch(MiddleShortcutType(rule.app)).section())
        assertEquals(R.id.action_search, launch(TrailingShortcutType(rule.app)).section())
    }
}
