/*
 * Checks the lock screen activity against a playing song. The title must be tinted from the album
 * art. The shuffle and repeat buttons must take colours by their mode, the art must be shown, and
 * the activity must show when locked. Closing its slide panel must finish it. RedAlbumArt answers
 * album art requests with one known colour, so the palette has a single red to pick. Playback goes
 * through a MusicService that Robolectric builds and the shadow application binds. The provider,
 * the adaptive colour preference and playback are all set before the lock screen is created.
 */
package vit.musicplayer.mp3player.imusic.activities

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import com.r0adkll.slidr.widget.SliderPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.idleUntil
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.player.lockscreen.LockScreenControlsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.service.MusicService
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockScreenTest {
    @get:Rule
    val rule = AppRule()

    /** The media store's album art: every album's cover is solid red. */
    class RedAlbumArt : ContentProvider() {
        override fun onCreate() = true
        // Each open writes a new 16 by 16 red PNG to a temp file and returns it read-only. The uri
        // is not looked at, so every cover is the same.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = File.createTempFile("albumart", ".png")
            val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        // Queries get no cursor; only opened files carry the art.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = null
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun lockScreenShowsTheSongsArtWithControlsAndModesTintedFromItAndSlidingDownFinishes() {
        // Registered under MediaStore.AUTHORITY so that album art URIs of that authority resolve
        // to RedAlbumArt.
        Robolectric.setupContentProvider(RedAlbumArt::class.java, MediaStore.AUTHORITY)
        // Turned on before the lock screen is built, since the test expects the screen's colours
        // to come from the art.
        PreferenceUtil.sharedPreferences.edit().putBoolean("adaptive_color_app", true).apply()
        val service = Robolectric.buildService(MusicService::class.java).create()
        // bindService for MusicService now returns this service's binder, so MusicPlayerRemote
        // connects to the service built above.
        shadowOf(rule.app).setComponentNameAndServiceForBindService(ComponentName(rule.app, MusicService::class.java), service.get().onBind(null))
        val song = Song(1, "Song 1", 3000, "/music/1.mp3", 0, 1, "Artist")
        // A 3000 ms media entry for the song's path lets ShadowMediaPlayer prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.data), ShadowMediaPlayer.MediaInfo(3000, 0))
        MusicPlayerRemote.playSong(song)
        // Shuffle is turned on while repeat stays at the none that AppRule resets it to, so the
        // two buttons expect different colours.
        MusicPlayerRemote.shuffleMode = MusicPlayerRemote.SHUFFLE_MODE_SHUFFLE

        val keyguard = rule.app.getSystemService(KeyguardManager::class.java)
        shadowOf(keyguard).setKeyguardLocked(true)
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()
        val title = lock.findViewById<TextView>(R.id.title)!!
        // The palette's red, to its precision (0xF80000).
        fun tintedRed() = title.currentTextColor.let { Color.red(it) > 0xF0 && Color.green(it) < 0x10 && Color.blue(it) < 0x10 }
        // The tint arrives only after the art loads and the palette runs, so the looper is idled
        // until the title is red, for at most 10 s. The palette's 0xF8 red is 248, above the 0xF0
        // bound, and its zero green and blue fall under 0x10.
        assertTrue(idleUntil { tintedRed() })
        // The modes in the lock screen's colours: shuffle on, repeat off.
        val controls = lock.supportFragmentManager.findFragmentById(R.id.playback_controls_fragment) as LockScreenControlsFragment
        // Shuffle is on, so its button carries the primary control colour. Repeat is off and
        // carries the secondary one, and the two colours must differ for the pair of checks to
        // tell the modes apart.
        assertEquals(controls.primaryControlColor, controls.binding!!.controls.shuffleButton.imageTintList!!.defaultColor)
        assertEquals(controls.secondaryControlColor, controls.binding!!.controls.repeatButton.imageTintList!!.defaultColor)
        assertNotEquals(controls.primaryControlColor, controls.secondaryControlColor)
        assertNotNull(lock.findViewById<android.widget.ImageView>(R.id.image)!!.drawable)
        assertTrue(shadowOf(lock).showWhenLocked)

        // The slide panel wraps the content as the decor view's first child. Its private listener
        // is read by reflection, and onClosed is called as a finished slide would call it.
        val panel = (lock.window.decorView as ViewGroup).getChildAt(0) as SliderPanel
        val listener = SliderPanel::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(panel) as SliderPanel.OnPanelSlideListener
        listener.onClosed()
        assertTrue(lock.isFinishing)
    }
}
