/*
 * Robolectric tests for the music service as the app's helpers drive it. They cover the
 * audio-effect session broadcasts and the volume fade when play starts, the cross-fade player
 * handing one song to the next, the sleep timer's immediate and end-of-song stops and its
 * cancellation, and the lock screen shown when the screen turns off during playback. A
 * ShadowMediaPlayer create listener, set before each test and cleared after it, records every
 * player created, so tests can read each player's volume and state. song registers three seconds
 * of fake media for its path, so playback ends on a known schedule as the main looper's clock
 * advances. startMainScreen routes bindService to a created service, and checks that
 * MusicPlayerRemote then holds that same service.
 */
package vit.musicplayer.mp3player.imusic.service

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.media.audiofx.AudioEffect
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State.STARTED
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.activities.LockScreenActivity
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.dialogs.SleepTimerDialog
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Filled in creation order by the create listener; players.last() and takeLast(2) depend on
     * that order.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun keepPlayers() = ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }

    @After
    fun forgetPlayers() = ShadowMediaPlayer.setCreateListener(null)

    /**
     * Each song lasts 3000 ms, both in the Song and in the shadow's MediaInfo, with no preparation
     * delay. The media info is registered under the song's data path so the shadow player accepts
     * that source.
     */
    private fun song(id: Long) = Song(id, "Song $id", 3000, "/music/$id.mp3", 0, 1, "Artist").also {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.data), ShadowMediaPlayer.MediaInfo(3000, 0))
    }

    /** The service as Android makes it for the main screen, which binds to it. */
    private fun startMainScreen(): ServiceController<MusicService> {
        val service = Robolectric.buildService(MusicService::class.java).create()
        // Robolectric does not bind services on its own. This maps the service's component to the
        // binder from onBind, so MainActivity's bind reaches this instance.
        shadowOf(rule.app).setComponentNameAndServiceForBindService(
            ComponentName(rule.app, MusicService::class.java), service.get().onBind(null)
        )
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The connection callback arrives through the main looper, so the looper must run before
        // the check.
        ShadowLooper.idleMainLooper()
        assertSame(service.get(), MusicPlayerRemote.musicService)
        return service
    }

    /**
     * single also checks the count: it fails if the action was broadcast zero times or more than
     * once.
     */
    private fun broadcast(action: String) = shadowOf(rule.app).broadcastIntents.single { it.action == action }

    @Test
    fun playingOpensTheEffectSessionAndFadesInAndTheEndingServiceClosesIt() {
        val service = startMainScreen()
        // The mini player's frames (its progress, its cover) don't move the clock that the fade follows.
        ShadowChoreographer.setPaused(true)
        MusicPlayerRemote.playSong(song(1))
        // Starting a song sends one open-session broadcast that carries the app's package name.
        val open = broadcast(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        assertEquals(rule.app.packageName, open.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME))
        val player = players.last()
        ShadowLooper.idleMainLooper()
        // The fade is checked against the clock: volume 0 at the start, about 0.5 after 500 ms and
        // 1 after 1000 ms, which makes it linear over one second.
        assertEquals(0f, player.leftVolume, 0f)
        ShadowLooper.idleMainLooper(500, MILLISECONDS)
        assertEquals(0.5f, player.leftVolume, 0.01f)
        ShadowLooper.idleMainLooper(500, MILLISECONDS)
        assertEquals(1f, player.leftVolume, 0f)
        // Already playing, a second start opens nothing more.
        MusicPlayerRemote.startPlaying()
        // Calling single again throws if startPlaying sent a second open broadcast.
        broadcast(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)

        service.destroy()
        val close = broadcast(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        // The close broadcast carries the same session id as the open one. The different defaults,
        // -1 and -2, stop a missing extra on both sides from passing.
        assertEquals(open.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1), close.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -2))
    }

    @Test
    fun withCrossFadeTheNextSongFadesInWhileTheLastFadesOut() {
        // A cross-fade duration of 1 makes the playback controller use a CrossFadePlayer, and in
        // the timing below that fade lasts one second.
        PreferenceUtil.sharedPreferences.edit().putInt("cross_fade_duration", 1).commit()
        val songs = listOf(song(1), song(2))
        MusicPlayerRemote.openQueue(songs)
        MusicPlayerRemote.startPlaying()
        assertTrue(MusicPlayerRemote.playbackController._player is CrossFadePlayer)
        // The last two players created belong to the first and second songs, in that order.
        val (first, second) = players.takeLast(2)
        // At 1999 ms into the 3000 ms song, 1001 ms remain, which is more than the fade, so song 1
        // is still current. One more millisecond leaves exactly 1000 ms and makes song 2 current.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS)
        assertEquals(songs[0], MusicPlayerRemote.currentSong)
        // One second (the cross-fade) before the end, the next song starts under the first.
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertEquals(songs[1], MusicPlayerRemote.currentSong)
        ShadowLooper.idleMainLooper(500, MILLISECONDS)
        assertEquals(listOf(STARTED, STARTED), listOf(first.state, second.state))
        // Halfway through the fade both players are at about half volume, one rising and one
        // falling.
        assertEquals(0.5f, first.leftVolume, 0.01f)
        assertEquals(0.5f, second.leftVolume, 0.01f)
        ShadowLooper.idleMainLooper(500, MILLISECONDS)
        // After the full second the first player is back to IDLE and the second plays at full
        // volume.
        assertEquals(ShadowMediaPlayer.State.IDLE, first.state)
        assertEquals(1f, second.leftVolume, 0f)

        // Without cross-fade, playback goes back to one player.
        PreferenceUtil.sharedPreferences.edit().putInt("cross_fade_duration", 0).commit()
        // With the duration set to 0, starting a song swaps the controller back to a MultiPlayer,
        // and playback goes on.
        MusicPlayerRemote.playSong(songs[0])
        assertTrue(MusicPlayerRemote.playbackController._player is MultiPlayer)
        assertTrue(MusicPlayerRemote.isPlaying)
    }

    @Test
    fun cancellingTheSleepTimerStopsThePendingStopAndSaysSoOnce() {
        val service = startMainScreen()
        // This activity hosts the sleep timer dialog.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With sleep_timer_finish_song set to true, the delivered alarm intent sets pendingQuit
        // instead of stopping at once.
        PreferenceUtil.sharedPreferences.edit().putBoolean("sleep_timer_finish_song", true).commit()
        SleepTimerDialog().show(activity.supportFragmentManager, "timer")
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // The positive button must schedule exactly one alarm.
        val alarm = alarms.scheduledAlarms.single()
        // Delivers the alarm's saved intent to the service by hand, as the alarm would when it
        // fires.
        service.withIntent(shadowOf(alarm.operation).savedIntent).startCommand(0, 1)
        assertTrue(service.get().pendingQuit)

        SleepTimerDialog().show(activity.supportFragmentManager, "timer")
        ShadowLooper.idleMainLooper()
        // The toast count taken before the click lets the test require exactly one new toast.
        val toasts = ShadowToast.shownToastCount()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Cancelling removes the alarm and also clears the pendingQuit that the delivered intent
        // had already set.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(service.get().pendingQuit)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("Sleep timer cancelled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSleepTimerStopsTheMusicAtOnceOrAtTheEndOfTheSong() {
        val service = startMainScreen()
        val songs = listOf(song(1), song(2))
        MusicPlayerRemote.openQueue(songs)
        MusicPlayerRemote.startPlaying()
        // ACTION_QUIT stops playback at once.
        service.withIntent(Intent(MusicService.ACTION_QUIT)).startCommand(0, 1)
        assertFalse(MusicPlayerRemote.isPlaying)

        MusicPlayerRemote.startPlaying()
        // With ACTION_PENDING_QUIT the current song plays to its end. After its 3000 ms the queue
        // does not move on to song 2, playback stops and the flag is cleared.
        service.withIntent(Intent(MusicService.ACTION_PENDING_QUIT)).startCommand(0, 2)
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        // The song ends and no next one starts.
        assertEquals(songs[0], MusicPlayerRemote.currentSong)
        assertFalse(MusicPlayerRemote.isPlaying)
        assertFalse(service.get().pendingQuit)
    }

    @Test
    fun theScreenGoingOffWhileMusicPlaysShowsTheLockScreen() {
        startMainScreen()
        MusicPlayerRemote.playSong(song(1))
        // The screen-off broadcast goes out through the application, and the started activity is
        // read from the application's shadow.
        rule.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        assertEquals(LockScreenActivity::class.java.name, shadowOf(rule.app).nextStartedActivity.component!!.className)

        MusicPlayerRemote.pauseSong()
        rule.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the intent it returns, so null here means the paused player
        // caused no new start.
        assertNull(shadowOf(rule.app).nextStartedActivity)
    }
}
