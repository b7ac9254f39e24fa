/*
 * Drives the home screen end to end against a fake media store of nine songs. The view model's
 * suggestions must cover ids 1 to 9. Quick play must queue the first eight songs and start
 * playback, with its button unclickable for 500 ms. Reload must publish a new suggestions list,
 * and the style button must open NowPlayingScreenPreferenceDialog. The provider and the media info
 * for every song path are set up before MainActivity is built, so the first query and the first
 * playback find them.
 */
package app.home

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.waitFor
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.preferences.NowPlayingScreenPreferenceDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = AppRule()

    /** The media store of a device with nine songs. */
    class NineSongs : ContentProvider() {
        override fun onCreate() = true
        // addRow needs the projection to have exactly seven columns, matched by position to these
        // seven values. Selection, arguments and sort are ignored, so every query returns all nine
        // rows.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { for (id in 1L..9L) addRow(arrayOf<Any>(id, "Song $id", 3000L, "/music/$id.mp3", 0L, 1L, "Artist")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun homeSuggestsSongsQuickPlaysThemReloadsThemAndOpensThePlayerStyles() {
        Robolectric.setupContentProvider(NineSongs::class.java, MediaStore.AUTHORITY)
        // ShadowMediaPlayer can only prepare data sources it has media info for. Each path here
        // gets a 3000 ms duration and no preparation delay.
        for (id in 1..9) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/$id.mp3"), ShadowMediaPlayer.MediaInfo(3000, 0))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // Suggestions arrive asynchronously, so the test waits for a value instead of reading it
        // at once.
        val suggestions = waitFor { home.viewModel.suggestions.value }
        assertEquals((1L..9L).toSet(), suggestions.map { it.id }.toSet())

        // Quick play queues the first eight suggestions and plays; the button rests for 500 ms.
        val quickPlay = home.requireView().requireViewById<View>(R.id.home_quick_play)
        assertTrue(quickPlay.isShown)
        quickPlay.performClick()
        // With nine suggestions, subList(0, 8) holds ids in positions 0 to 7, so the ninth
        // suggestion must not be queued.
        assertEquals(suggestions.subList(0, 8), MusicPlayerRemote.playingQueue)
        assertTrue(MusicPlayerRemote.isPlaying)
        assertFalse(quickPlay.isClickable)
        // Advancing the main looper's clock by exactly 500 ms must run the re-enabling of the
        // button, which bounds the rest to that time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(quickPlay.isClickable)

        home.requireView().requireViewById<View>(R.id.home_reload_suggestions).performClick()
        // The identity check (!==) ends the wait only on a new list object, because a reload of
        // the same nine songs could be equal in content.
        waitFor { home.viewModel.suggestions.value?.takeIf { it !== suggestions } }

        home.requireView().requireViewById<View>(R.id.home_now_playing_style).performClick()
        // The dialog is added by a fragment transaction, which takes effect once the looper has
        // run.
        ShadowLooper.idleMainLooper()
        assertTrue(home.childFragmentManager.fragments.any { it is NowPlayingScreenPreferenceDialog })
    }
}
