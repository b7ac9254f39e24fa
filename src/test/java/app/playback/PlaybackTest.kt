/*
 * Checks playback controls through MusicPlayerRemote. ShadowMediaPlayer gives every
 * /music/<id>.mp3 path a 3000 ms duration. Delayed work is observed by advancing main-looper time
 * with ShadowLooper: the 500 ms click lock on a tapped song row, and the ProgressHandler refresh
 * cadence while playing and while paused. Separate tests cover VolumeObserver reporting only real
 * volume changes and Stopwatch ignoring a pause while stopped.
 */
package app.playback

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import app.audio.volume.VolumeListener
import app.audio.volume.VolumeObserver
import app.home.SongPlayClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Creating a song also registers its MediaInfo, so every song a test builds can be prepared.
     */
    private fun song(id: Long) = Song(id, "Song $id", 3000, "/music/$id.mp3", 0, 1, "Artist").also {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.data), ShadowMediaPlayer.MediaInfo(3000, 0))
    }

    @Test
    fun aTapOnASongRowPlaysItAndTheRowRestsFor500ms() {
        val songs = listOf(song(1), song(2))
        val row = View(rule.app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(row)
        // Position 1 picks the second song in the list as the one to play.
        SongPlayClickListener(songs, 1).onClick(row)
        assertEquals(songs[1], MusicPlayerRemote.currentSong)
        assertTrue(MusicPlayerRemote.isPlaying)
        assertFalse(row.isClickable)
        // At 499 ms the row is still locked; one more millisecond, 500 in all, makes it clickable
        // again.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS)
        assertFalse(row.isClickable)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertTrue(row.isClickable)
    }

    @Test
    fun playerControlsToggleSkipSeekAndReportProgress() {
        val view = View(rule.app)
        MusicPlayerRemote.openQueue(listOf(song(1), song(2)))
        // PlayPauseListener and PlayPauseClickListener are separate classes; the first starts
        // playback here and the second pauses it.
        PlayPauseListener().onClick(view)
        assertTrue(MusicPlayerRemote.isPlaying)
        PlayPauseClickListener().onClick(view)
        assertFalse(MusicPlayerRemote.isPlaying)
        // Skipping moves from song 1 to song 2 and resumes playback even though the queue was
        // paused.
        SkipClickListener(0).onClick(view)
        assertEquals(2L, MusicPlayerRemote.currentSong!!.id)
        assertTrue(MusicPlayerRemote.isPlaying)

        val reports = mutableListOf<Pair<Int, Int>>()
        // The second argument, 1, is also the message what removed at the end.
        val handler = ProgressHandler(object : ProgressHandler.ProgressCallback {
            override fun onProgressChanged(progress: Int, totalDuration: Int) {
                reports += progress to totalDuration
            }
        }, 1)
        MusicPlayerRemote.seekTo(1200)
        ShadowLooper.idleMainLooper()
        handler.scheduleRefresh()
        // scheduleRefresh reports at once with the seek position 1200 and the 3000 ms duration.
        assertEquals(listOf(1200 to 3000), reports)
        // Playing, the next report comes at the next whole 500 ms of the song.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        // From 1200 ms the next whole 500 is 1500, 300 ms later, which gives the second report.
        assertEquals(2, reports.size)
        MusicPlayerRemote.pauseSong()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The refresh already queued still fires during the 500 ms after pausing, giving the third
        // report.
        assertEquals(3, reports.size)
        // Paused, it reports once a second.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS)
        assertEquals(3, reports.size)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(4, reports.size)
        // Drops the refresh that is still queued under what = 1.
        handler.removeMessages(1)
    }

    @Test
    fun aSystemVolumeChangeReachesTheVolumeListenerOnce() {
        val audioManager = rule.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume is set to 3 before the observer exists, so the first onChange sees no change
        // and reports nothing.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        val heard = mutableListOf<Pair<Int, Int>>()
        val observer = VolumeObserver(Handler(Looper.getMainLooper()), audioManager, object : VolumeListener {
            override fun onVolumeChanged(volume: Int, maxVolume: Int) {
                heard += volume to maxVolume
            }
        })
        observer.onChange(false, null)
        assertTrue(heard.isEmpty())
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // Two onChange calls at volume 5 give one report, with the stream's maximum, because only
        // a value different from the last one seen is passed on.
        observer.onChange(false, null)
        observer.onChange(false, null)
        assertEquals(listOf(5 to audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), heard)
    }

    @Test
    fun aStopwatchPausedWhileNotRunningKeepsItsTime() {
        val stopwatch = Stopwatch()
        // Pausing a stopwatch that never started leaves the elapsed time at 0.
        stopwatch.pause()
        assertEquals(0L, stopwatch.getElapsedTime())
        stopwatch.start()
        Thread.sleep(20)
        stopwatch.pause()
        val elapsed = stopwatch.getElapsedTime()
        // The 20 ms sleep between start and pause sets the lower bound.
        assertTrue(elapsed >= 20)
        Thread.sleep(20)
        // A second pause while stopped adds none of the 20 ms slept since the first pause.
        stopwatch.pause()
        assertEquals(elapsed, stopwatch.getElapsedTime())
    }
}
