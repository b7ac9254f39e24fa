/*
 * Follows the open-song interstitial over four taps through SongPlayClickListener. The splash
 * preloads the ad and the first tap shows it. After that, one tap loads a new ad and the next
 * shows it, while every tap still plays its own song. shows counts paid impressions for the
 * open-song unit in AdEventLogger.
 */
package vit.musicplayer.mp3player.imusic.ads

import analytics.AdEventLogger
import android.view.View
import app.home.SongPlayClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class OpenSongInterstitialTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    /**
     * Registers media info for the song's path with ShadowMediaPlayer so the player can prepare
     * it; its 3000 ms matches the song's duration.
     */
    private fun song(id: Long) = Song(id, "Song $id", 3000, "/music/$id.mp3", 0, 1, "Artist").also {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.data), ShadowMediaPlayer.MediaInfo(3000, 0))
    }

    private fun shows() = AdEventLogger.events.count { it.name == "paid_ad_impression" && it.params.getString("ad_unit_id") == app.getString(R.string.Interstitial_open_song) }

    @Test
    fun aSongTapShowsThePreloadedAdThenPlaysLaterRoundsLoadOnTapTwoAndShowFromThree() {
        AdEventLogger.events.clear()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val preloaded = app.openSongInterstitialAd!!
        assertTrue(preloaded.isReady())
        // A plain view inside a MainActivity gives the listener a context to show over.
        val row = View(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val songs = listOf(song(1), song(2), song(3), song(4))

        // Tap 1 shows the preloaded ad (1 impression), clears firstShowOpenSong and plays song 1.
        SongPlayClickListener(songs, 0).onClick(row)
        assertEquals(1, shows())
        assertFalse(app.firstShowOpenSong)
        assertEquals(songs[0], MusicPlayerRemote.currentSong)

        // Tap 2 neither shows nor replaces the used ad. Tap 3 loads a new, ready one, and the
        // count stays at 1.
        SongPlayClickListener(songs, 1).onClick(row)
        assertSame(preloaded, app.openSongInterstitialAd)
        SongPlayClickListener(songs, 2).onClick(row)
        val next = app.openSongInterstitialAd!!
        assertNotSame(preloaded, next)
        assertTrue(next.isReady())
        assertEquals(1, shows())
        assertEquals(songs[2], MusicPlayerRemote.currentSong)

        // Tap 4 shows the new ad, making 2 impressions, and song 4 ends up playing.
        SongPlayClickListener(songs, 3).onClick(row)
        assertEquals(2, shows())
        assertFalse(next.isReady())
        assertEquals(songs[3], MusicPlayerRemote.currentSong)
        assertTrue(MusicPlayerRemote.isPlaying)
    }
}
