/*
 * Checks that the Blur now-playing style draws the album art, blurred, as the background of its
 * root view. It serves a black-and-white PNG as album 1's art through the shadow content resolver,
 * stores Blur as the now-playing style, and binds a real MusicService. It then plays a song from
 * album 1, opens the panel and waits for a bitmap background. Pixel checks on that bitmap tell
 * blurred art from unblurred art. Glide is torn down before the test and after it, so no image
 * cached or requested in one test reaches another.
 */
package vit.musicplayer.mp3player.imusic.fragments.player.blur

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.image.ArtworkTest
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.waitFor
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.NowPlayingScreen
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.preferences.NowPlayingScreenPreferenceDialog
import vit.musicplayer.mp3player.imusic.service.MusicService
import vit.musicplayer.mp3player.imusic.util.MusicUtil
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A device without RenderScript: the shadow (the host's part) makes RenderScript.create throw, so
// BlurTransformation's stack blur runs. Robolectric's own RenderScript would blur nothing.
@Config(shadows = [ArtworkTest.NoRenderScript::class])
class BlurPlayerTest {
    @get:Rule
    val rule = AppRule()

    @After
    fun stop() = Glide.tearDown()

    @Test
    fun theBlurStyleShowsTheSongsCoverBlurredBehindItsControls() {
        Glide.tearDown()
        // The album's art in the media store: black on the left, white on the right.
        val halves = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLACK)
            for (x in 200 until 400) for (y in 0 until 400) setPixel(x, y, Color.WHITE)
        }
        // Album 1's art URI serves the bitmap as PNG bytes, with a new stream each time it is
        // opened.
        shadowOf(rule.app.contentResolver).registerInputStreamSupplier(MusicUtil.getAlbumArtUri(1)) {
            ByteArrayOutputStream().also { halves.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray().inputStream()
        }
        // The style's ordinal is stored before the activity is built, so the panel opens in the
        // Blur style.
        PreferenceUtil.sharedPreferences.edit().putInt(NowPlayingScreenPreferenceDialog.KEY, NowPlayingScreen.Blur.ordinal).apply()
        // The service is created directly and its binder answers bindService for MusicService's
        // component, so the app binds to this instance.
        val service = Robolectric.buildService(MusicService::class.java).create()
        shadowOf(rule.app).setComponentNameAndServiceForBindService(ComponentName(rule.app, MusicService::class.java), service.get().onBind(null))
        // Album id 1 matches the art URI registered above.
        val song = Song(1, "Song 1", 3000, "/music/1.mp3", 0, 1, "Artist")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.data), ShadowMediaPlayer.MediaInfo(3000, 0))
        MusicPlayerRemote.playSong(song)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.mini_player)!!.performClick()
        val player = main.supportFragmentManager.findFragmentById(R.id.player_panel) as BlurPlaybackControlsFragment
        fun background() = (player.requireView().background as? BitmapDrawable)?.bitmap
        // background() is null until the root's background is a BitmapDrawable; waitFor yields the
        // bitmap once there is one.
        val cover = waitFor { background() }
        // Blurred: a ramp of greys across the edge where the halves meet, black far from it.
        val middle = cover.width / 2
        // Eight pixels across the middle at half height: on a 400-wide bitmap, columns 196 to 203.
        // Unblurred they would read 0, 0, 0, 0, 255, 255, 255, 255, which fails both the 1..254
        // range and the strict rise; blurred they climb through greys.
        val ramp = (middle - 4..middle + 3).map { Color.red(cover.getPixel(it, cover.height / 2)) }
        assertTrue("ramp $ramp", ramp.all { it in 1..254 } && ramp.zipWithNext().all { (a, b) -> a < b })
        // Column 2 is far from the edge, so the blur leaves it pure black.
        assertEquals(Color.BLACK, cover.getPixel(2, cover.height / 2))
    }
}
