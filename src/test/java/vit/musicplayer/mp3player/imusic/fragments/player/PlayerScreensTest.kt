/*
 * Drives the now-playing screens end to end under Robolectric, through clicks on the mini player,
 * the expanded player panel and its controls. Each test builds MainActivity over a queue of five
 * three-second songs. It checks what MusicPlayerRemote then reports: queue order, current song,
 * position and play state. The songs field registers each song's media info with ShadowMediaPlayer
 * when the test instance is built, before any playback starts. mainScreen has to run before show,
 * because show clicks the mini player, which only exists once the activity is set up; show then
 * swaps the wanted style into the player panel.
 */
package vit.musicplayer.mp3player.imusic.fragments.player

import android.view.MenuItem
import android.widget.ListView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import databinding.MiniPlayerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.DriveModeActivity
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.blur.BlurPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.card.CardPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.classic.ClassicPlayerFragment
import vit.musicplayer.mp3player.imusic.fragments.player.color.ColorPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.flat.FlatPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.full.FullPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.gradient.GradientPlayerFragment
import vit.musicplayer.mp3player.imusic.fragments.player.material.MaterialControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.md3.MD3PlayerFragment
import vit.musicplayer.mp3player.imusic.fragments.player.peek.PeekPlayerFragment
import vit.musicplayer.mp3player.imusic.fragments.player.simple.SimplePlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.tiny.TinyPlayerFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Songs with ids 1 to 5, each 3000 ms long, at /music/<id>.mp3, titled "Song <id>" and by
     * "Artist <id>", the texts the views are later checked against. Each path gets MediaInfo(3000,
     * 0), a 3000 ms length and no preparation delay, so the shadow player knows the source and
     * prepares it at once.
     */
    private val songs = (1L..5L).map { id ->
        Song(id, "Song $id", 3000, "/music/$id.mp3", 0, id, "Artist $id").also {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.data), ShadowMediaPlayer.MediaInfo(3000, 0))
        }
    }

    /**
     * The queue is opened before the activity is built, so the mini player already has Song 1 to
     * show when its views come up.
     */
    private fun mainScreen(): MainActivity {
        MusicPlayerRemote.openQueue(songs)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Expands the panel by clicking the mini player, then puts [player] in player_panel with
     * commitNow, so its views exist when this returns. The cast requires every style passed in to
     * extend AbsPlayerControlsFragment.
     */
    private fun MainActivity.show(player: Fragment): AbsPlayerControlsFragment {
        findViewById<View>(R.id.mini_player)!!.performClick()
        supportFragmentManager.beginTransaction().replace(R.id.player_panel, player).commitNow()
        return player as AbsPlayerControlsFragment
    }

    /**
     * The qualifiers fix a 360 by 640 dp screen, the size at which the repeat button is checked to
     * fit inside its controls row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMiniPlayerOpensThePlayerWhoseControlsQueueAndMenuWork() {
        val activity = mainScreen()
        val mini = MiniPlayerBinding.bind(activity.findViewById(R.id.mini_player)!!)
        assertTrue(mini.root.isShown)
        assertEquals("Song 1", mini.titleText.text.toString())
        assertEquals("Artist 1", mini.artistText.text.toString())
        // One click expands the panel and hides the mini player; the test expects
        // FullPlaybackControlsFragment to be the style in the panel.
        mini.root.performClick()
        assertTrue(activity.panelExpanded)
        assertFalse(mini.root.isShown)
        val player = activity.supportFragmentManager.findFragmentById(R.id.player_panel) as FullPlaybackControlsFragment
        val binding = player.binding!!
        assertEquals("Song 1", binding.title.text.toString())
        // Idling lets the layout pass run, so the repeat button has a right edge and the controls
        // row a width to compare.
        ShadowLooper.idleMainLooper()
        assertTrue(binding.controls.repeatButton.isShown)
        assertTrue(binding.controls.repeatButton.right <= binding.controls.root.width)

        ShadowLooper.idleMainLooper()
        // Queue row 1 is Song 2; clicking it makes Song 2 current and playing, and the title
        // follows.
        binding.queue.getChildAt(1).performClick()
        assertEquals(songs[1], MusicPlayerRemote.currentSong)
        assertTrue(MusicPlayerRemote.isPlaying)
        assertEquals("Song 2", binding.title.text.toString())
        // Pause first, then previous from Song 2 gives Song 1 and next gives Song 2 again, so
        // skipping is checked while paused.
        binding.playPauseButton.performClick()
        assertFalse(MusicPlayerRemote.isPlaying)
        binding.controls.previousButton.performClick()
        assertEquals(songs[0], MusicPlayerRemote.currentSong)
        binding.controls.nextButton.performClick()
        assertEquals(songs[1], MusicPlayerRemote.currentSong)

        // Lyrics are marked shown before the menu opens, so the first item, the lyrics toggle, is
        // expected to be checked.
        PreferenceUtil.isLyricsShown = true
        binding.playerAction.performClick()
        // The menu comes up as the latest popup window, a ListView whose adapter items are
        // MenuItems in the order lyrics, sleep timer, drive mode, tag editor.
        val menu = shadowOf(rule.app).latestPopupWindow.contentView as ListView
        val items = (0 until menu.adapter.count).map { menu.adapter.getItem(it) as MenuItem }
        assertEquals(listOf(R.id.action_toggle_lyrics, R.id.action_sleep_timer, R.id.action_go_to_drive_mode, R.id.action_tag_editor), items.map { it.itemId })
        assertTrue(items[0].isChecked)
        // The sleep timer item opens a dialog, which is showing once the looper has idled.
        player.onMenuItemClick(items[1])
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The drive mode item starts DriveModeActivity; the recorded intent builds that activity,
        // and its back button finishes it.
        player.onMenuItemClick(items[2])
        val drive = shadowOf(activity).nextStartedActivity
        assertEquals(DriveModeActivity::class.java.name, drive.component!!.className)
        val driveMode = Robolectric.buildActivity(DriveModeActivity::class.java, drive).setup().get()
        driveMode.findViewById<android.view.View>(R.id.drive_mode_back)!!.performClick()
        assertTrue(driveMode.isFinishing)
    }

    @Test
    fun shuffleKeepsThePlayingSongGoingAndOffBringsTheQueuesOrderBack() {
        val activity = mainScreen()
        // Song 3 plays from 1000 ms; idling lets the seek settle before the panel is shown.
        MusicPlayerRemote.playItem(songs[2])
        MusicPlayerRemote.seekTo(1000)
        ShadowLooper.idleMainLooper()
        val player = activity.show(FullPlaybackControlsFragment())
        val shuffle = player.binding!!.controls.shuffleButton
        // First click turns shuffle on: Song 3 keeps playing, moves to queue index 0, the queue
        // keeps the same five songs, the position stays at 1000 ms or more, and the icon takes the
        // primary control color.
        shuffle.performClick()
        assertEquals(songs[2], MusicPlayerRemote.currentSong)
        assertEquals(songs[2], MusicPlayerRemote.playingQueue[0])
        assertEquals(songs.toSet(), MusicPlayerRemote.playingQueue.toSet())
        assertTrue(MusicPlayerRemote.songProgressMillis() >= 1000)
        assertEquals(player.primaryControlColor, shuffle.imageTintList!!.defaultColor)
        // Second click turns shuffle off: the queue is back in order, songs 1 to 5. Song 3 is
        // still current and playing without losing its position, and the icon is back to the
        // secondary control color.
        shuffle.performClick()
        assertEquals(songs, MusicPlayerRemote.playingQueue)
        assertEquals(songs[2], MusicPlayerRemote.currentSong)
        assertTrue(MusicPlayerRemote.songProgressMillis() >= 1000)
        assertTrue(MusicPlayerRemote.isPlaying)
        assertEquals(player.secondaryControlColor, shuffle.imageTintList!!.defaultColor)
    }

    /**
     * Every song lasts 3000 ms, so idling the looper for 3000 ms plays the current song to its
     * end.
     */
    @Test
    fun atASongsEndRepeatAllWrapsToTheFirstOneReplaysItAndOffStops() {
        val mini = MiniPlayerBinding.bind(mainScreen().findViewById(R.id.mini_player)!!)
        MusicPlayerRemote.playItem(songs.last())
        // First repeat click: at the end of Song 5 playback wraps to Song 1.
        mini.repeatButton.performClick()
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        assertEquals(songs.first(), MusicPlayerRemote.currentSong)
        // Second click: Song 1 ends and Song 1 is current and playing again.
        mini.repeatButton.performClick()
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        assertEquals(songs.first(), MusicPlayerRemote.currentSong)
        assertTrue(MusicPlayerRemote.isPlaying)
        // Third click: Song 5 plays to its end, then stays current with nothing playing.
        mini.repeatButton.performClick()
        MusicPlayerRemote.playItem(songs.last())
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        assertEquals(songs.last(), MusicPlayerRemote.currentSong)
        assertFalse(MusicPlayerRemote.isPlaying)
    }

    @Test
    fun theMiniPlayersBarAndTimeFollowTheSongAndADragSeeks() {
        val mini = MiniPlayerBinding.bind(mainScreen().findViewById(R.id.mini_player)!!)
        // After 1500 ms of play, the bar's max equals the 3000 ms length. The window of 1000 to
        // 1600 allows for the interval between progress updates. The labels read 00:01 elapsed and
        // 00:03 in all.
        mini.playButtonView.performClick()
        ShadowLooper.idleMainLooper(1500, MILLISECONDS)
        val bar = mini.progressView as SeekBar
        assertEquals(3000, bar.max)
        assertTrue(bar.progress in 1000..1600)
        assertEquals("00:01", mini.timeText.text.toString())
        assertEquals("00:03", mini.durationText.text.toString())
        // playButtonView is a ViewGroup whose first child is the icon; while playing it shows the
        // platform's pause drawable.
        val playIcon = (mini.playButtonView as ViewGroup).getChildAt(0) as ImageView
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(playIcon.drawable).createdFromResId)

        // A drag is played through the bar's own listener: start tracking, set progress to 2000,
        // stop tracking. After idling the remote's position is exactly 2000, and 500 ms later the
        // bar reads 2000 to 2500.
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        bar.progress = 2000
        drag.onStopTrackingTouch(bar)
        ShadowLooper.idleMainLooper()
        assertEquals(2000, MusicPlayerRemote.songProgressMillis())
        ShadowLooper.idleMainLooper(500, MILLISECONDS)
        assertTrue(bar.progress in 2000..2500)
    }

    @Test
    fun eachPlayerStyleShowsTheSongAndItsButtonGoesToAlbumArtistOrBack() {
        val activity = mainScreen()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        // Each style is paired with where its action button is expected to lead: album details for
        // most, artist details for Peek. Null means the destination is expected to stay
        // R.id.action_home.
        val styles = listOf(
            BlurPlaybackControlsFragment() to R.id.albumDetailsFragment, ClassicPlayerFragment() to R.id.albumDetailsFragment,
            ColorPlaybackControlsFragment() to R.id.albumDetailsFragment, FlatPlaybackControlsFragment() to R.id.albumDetailsFragment,
            MaterialControlsFragment() to R.id.albumDetailsFragment, SimplePlaybackControlsFragment() to R.id.albumDetailsFragment,
            PeekPlayerFragment() to R.id.artistDetailsFragment, MD3PlayerFragment() to null, TinyPlayerFragment() to null,
            CardPlaybackControlsFragment() to null, GradientPlayerFragment() to null,
        )
        for ((style, destination) in styles) {
            // Navigating home at the start of every round keeps the previous style's navigation
            // from carrying over into the next check.
            navController.navigate(R.id.action_home)
            val player = activity.show(style)
            assertEquals("Song 1", player.binding!!.title.text.toString())
            // Card and Gradient only get their title checked; their action button is not clicked.
            if (player is CardPlaybackControlsFragment || player is GradientPlayerFragment) continue
            player.binding!!.playerAction.performClick()
            // The style's class name is the assertion message, so a failure names the style. The
            // click is expected to collapse the panel too.
            assertFalse(style.javaClass.simpleName, activity.panelExpanded)
            assertEquals(style.javaClass.simpleName, destination ?: R.id.action_home, navController.currentDestination!!.id)
        }

        // The loop ends with GradientPlayerFragment, so that style is still in the panel.
        val gradient = activity.supportFragmentManager.findFragmentById(R.id.player_panel) as GradientPlayerFragment
        // System bar insets of 24 at the top and 48 at the bottom; the gradient style is expected
        // to record the bottom 48 as navigationBarHeight and pad its root's bottom by the same 48.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        ViewCompat.dispatchApplyWindowInsets(gradient.requireView(), insets)
        assertEquals(48, gradient.navigationBarHeight)
        assertEquals(48, gradient.requireView().paddingBottom)
    }
}
