/*
 * One end-to-end Robolectric test: a MockWebServer answers as Deezer, a content provider holds one
 * song by Nina, and the user searches for her under the ARTISTS chip. Opening her row goes through
 * the home interstitial to ArtistDetailsFragment, where her image must arrive from the server
 * through GlideFadeIn's listener. Picking a replacement image must then store and show it.
 * startDeezer has to run before the screens are built, since it resets Glide and the image stores
 * and points DeezerService at the server. stop tears both down after each test. Native graphics
 * mode gives decoded bitmaps real pixels, which the colour checks read.
 */
package vit.musicplayer.mp3player.imusic.fragments.artists

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.deezer.api.DeezerService
import app.image.GlideFadeIn
import app.lyrics.ArtistSignatureStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.SingleRequest
import com.google.android.material.chip.Chip
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.waitUntil
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.search.SearchFragment
import vit.musicplayer.mp3player.imusic.fragments.search.SearchScreenTest
import vit.musicplayer.mp3player.imusic.rowsOf
import vit.musicplayer.mp3player.imusic.util.CustomArtistImageUtil
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtistDetailsTest {
    @get:Rule
    val rule = AppRule()

    /**
     * JUnit makes a new instance per test, so each test gets its own server.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // Ends Glide's singleton and stops the server, so the next test starts both afresh.
        Glide.tearDown()
        server.shutdown()
    }

    /** Deezer on this machine: the artist search answers with a picture, a blue square for anyone. */
    private fun startDeezer() {
        // /search/artist answers JSON whose picture_xl is a URL on this server, e.g. q=nina gives
        // picture/nina; every other path, those pictures included, gets a blue PNG.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/search/artist") {
                    MockResponse().setBody("""{"data":[{"picture_xl":"${server.url("picture/" + request.requestUrl!!.queryParameter("q"))}"}]}""")
                } else {
                    MockResponse().setBody(Buffer().write(png(Color.BLUE)))
                }
        }
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // A new process's Glide and stores, Glide's artist loader asking this server.
        Glide.tearDown()
        CustomArtistImageUtil.instance = null
        ArtistSignatureStore.instance = null
        // server.url("/") ends with a slash, so relative API paths resolve under the server root.
        DeezerService.baseUrl = server.url("/").toString()
        // Sets the auto-download images policy to always before any screen reads it.
        PreferenceUtil.sharedPreferences.edit().putString("auto_download_images_policy", "always").apply()
        // The first answers load the classes on both sides; the app's client waits 500 ms at most.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url("search/artist?q=warm")).build()).execute().close()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url("picture/warm")).build()).execute().close()
    }

    /**
     * An 8×8 bitmap filled with one colour, encoded losslessly as PNG, so pixel (1,1) decodes to
     * exactly that colour.
     */
    private fun png(colour: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * False for any drawable that is not a BitmapDrawable, such as a placeholder, and for any
     * other colour at pixel (1,1).
     */
    private fun ImageView.shows(colour: Int) = (drawable as? BitmapDrawable)?.bitmap?.getPixel(1, 1) == colour

    @Test
    fun anArtistFoundOpensAfterTheHomeInterstitialWithTheirImageWhichTheUserCanReplace() {
        startDeezer()
        // Registers SearchScreenTest's table provider under the media authority, then inserts one
        // music row by Nina.
        Robolectric.setupContentProvider(SearchScreenTest.TableMediaStore::class.java, MediaStore.AUTHORITY)
        rule.app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValuesOf("_id" to 1L, "title" to "Sleep",
            "duration" to 3000L, "_data" to "/music/1.mp3", "date_modified" to 0L, "album_id" to 1L, "artist" to "Nina",
            "album" to "Night", "album_artist" to "Nina", "is_music" to 1))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        main.findViewById<View>(R.id.home_search)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        // The lower-case query, filtered to artists, must end with exactly one row titled Nina;
        // waitUntil keeps checking until it does.
        search.binding!!.searchView.setText("nina")
        search.requireView().findViewWithTag<Chip>("ARTISTS").performClick()
        val list = search.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { rowsOf(list).map { it.findViewById<TextView>(R.id.title)!!.text.toString() } == listOf("Nina") }

        // The row goes through the home interstitial (its first click loads it), then opens the artist.
        rowsOf(list)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One click counted by the app, after which the artist screen is the primary fragment.
        assertEquals(1, rule.app.homeClickCount)
        val artist = host.childFragmentManager.primaryNavigationFragment as ArtistDetailsFragment
        assertEquals("Nina", artist.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        val image = artist.requireView().findViewById<ImageView>(R.id.artist_image)!!
        waitUntil { image.shows(Color.BLUE) }
        // It came through the cross-fade listener of the image's request.
        val request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as SingleRequest<*>
        val listeners = SingleRequest::class.java.getDeclaredField("requestListeners").apply { isAccessible = true }.get(request) as List<*>
        assertEquals(GlideFadeIn::class.java, listeners.single()!!.javaClass.enclosingClass)

        // A tap on the image asks for one; a cancelled pick keeps the artist's image.
        val activity = shadowOf(main)
        image.performClick()
        val pick = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        // A cancelled result writes no file for the artist.
        activity.receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertFalse(CustomArtistImageUtil.Files.fileFor(artist.artist).exists())

        // A picked image becomes the artist's own and shows at once.
        val picked = File(rule.app.cacheDir, "picked.png").apply { writeBytes(png(Color.GREEN)) }
        image.performClick()
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitUntil { image.shows(Color.GREEN) }
        assertTrue(CustomArtistImageUtil.Files.fileFor(artist.artist).exists())
    }
}
