/*
 * Tests the app's Glide artwork paths against a MockWebServer that stands in for Deezer. It covers
 * song covers from an embedded tag, MediaStore album art or a fallback drawable, and artist images
 * from a custom pick or a Deezer search, subject to download policy and network type. It also
 * covers palette and colour targets, a blur without RenderScript, and a cross-fade when full
 * artwork follows its thumbnail. Before each test, startDeezer resets the app's singletons, points
 * DeezerService at the server and warms both the server and the app's load path.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import app.deezer.api.DeezerService
import app.lyrics.ArtistSignatureStore
import colors.PaletteColors
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import imagetarget.PaletteBitmap
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.InetAddress
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.images.StandardArtwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.waitUntil
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.model.Artist
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.CustomArtistImageUtil
import vit.musicplayer.mp3player.imusic.util.MusicUtil
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtworkTest {
    @get:Rule
    val rule = AppRule()

    private val server = MockWebServer()
    /**
     * Holds artist names in the order Deezer searches arrive. It is cleared after the warm-up so
     * that tests see only their own searches.
     */
    private val searched = mutableListOf<String>()
    /**
     * A count of zero lets picture requests through at once. A test can swap in a count of one to
     * hold pictures back until it counts down, for at most 10 s per request.
     */
    private var pictureGate = CountDownLatch(0)
    /**
     * The server URL, ending in a slash and set once the port is known. The dispatcher builds the
     * picture links it returns from this value.
     */
    private lateinit var base: String

    /** Deezer's artist search and pictures: each artist's picture is a solid colour from its name. */
    @Before
    fun startDeezer() {
        // A search answers with one result whose picture_xl links back to this server under
        // picture/<name>. Every other path is treated as a picture and answered with an 8 by 8
        // PNG.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                if (url.encodedPath == "/search/artist") {
                    val name = url.queryParameter("q")!!
                    searched.add(name)
                    return MockResponse().setBody("""{"data":[{"picture_xl":"${base}picture/$name"}]}""")
                }
                // This blocks the server's dispatch thread, not the test thread, so a test decides
                // when the full picture is delivered.
                pictureGate.await(10, TimeUnit.SECONDS)
                val picture = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
                // pathSegments[1] is the name from picture/<name>. For example, picture/Nina is
                // filled with colourOf("Nina"), which is rgb(80, 90, 200).
                for (x in 0 until 8) for (y in 0 until 8) picture.setRGB(x, y, colourOf(url.pathSegments[1]))
                return MockResponse().setBody(Buffer().also { ImageIO.write(picture, "png", it.outputStream()) })
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = "http://127.0.0.1:${server.port}/"
        // The first answers load the server's classes; the app's client waits 500 ms at most.
        OkHttpClient().newCall(Request.Builder().url(base + "search/artist?q=warm").build()).execute().close()
        OkHttpClient().newCall(Request.Builder().url(base + "picture/warm").build()).execute().close()
        // Drops any Glide instance built earlier, so the next Glide.with builds one that sees the
        // new base URL and the cleared singletons.
        Glide.tearDown()
        // A new process's: the stores the app keeps once made are made anew for this test's app.
        CustomArtistImageUtil.instance = null
        ArtistSignatureStore.instance = null
        DeezerService.baseUrl = base
        // So is the app's own path, which Glide takes through its own threads.
        PreferenceUtil.sharedPreferences.edit().putString("auto_download_images_policy", "always").apply()
        // finish waits until the warm-up load succeeds or fails, so the policy preference is
        // removed only after that load has used it.
        finish((Glide.with(rule.app) as GlideRequests).asBitmap().load(ArtworkFactory.artistImageModel(Artist("warm"))))
        PreferenceUtil.sharedPreferences.edit().remove("auto_download_images_policy").apply()
        searched.clear()
    }

    @After
    fun stop() {
        // Glide is torn down before the server stops, and the next test's startDeezer builds it
        // again.
        Glide.tearDown()
        server.shutdown()
    }

    @Test
    fun songCoverComesFromTheFileTheMediaStoreOrTheFallback() {
        val requests = Glide.with(rule.app) as GlideRequests
        val song = Song(1, "Song", 1000, mp3WithCover(Color.BLUE).path, 10, 7, "Someone")
        val request = requests.asSongBitmap().songArtwork(song)
        // Changing only dateModified changes the signature, so Glide does not serve an edited
        // file's cover from its cache.
        assertNotEquals(request.signature, requests.asSongBitmap().songArtwork(song.copy(dateModified = 11)).signature)

        // The cover embedded in the file, read with jaudiotagger, gives its colours to the target.
        PreferenceUtil.sharedPreferences.edit().putBoolean("ignore_media_store_artwork", true).apply()
        val colours = mutableListOf<PaletteColors>()
        // Records every palette handed to the target, while the drawable itself is set on the
        // laid-out 40 by 40 view.
        val target = object : PaletteTarget(shownView()) {
            override fun applyPalette(helper: PaletteColors) {
                colours.add(helper)
            }
        }
        request.load(ArtworkFactory.songArtworkModel(song)).into(target)
        waitUntil { colours.isNotEmpty() }
        // The pixel at (2, 2) must be blue, which shows the decoded embedded cover rather than a
        // placeholder.
        assertEquals(Color.BLUE, (target.view.drawable as BitmapDrawable).bitmap.getPixel(2, 2))
        assertEquals(Palette.from(target.view.drawable.let { (it as BitmapDrawable).bitmap }).generate().dominantSwatch!!.rgb,
            colours[0].backgroundColor)
        assertEquals(Color.WHITE, colours[0].primaryTextColor)

        // Else MediaStore's album art of the song's album.
        PreferenceUtil.sharedPreferences.edit().putBoolean("ignore_media_store_artwork", false).apply()
        // With the preference off, MediaStore art wins over the blue embedded cover. The red
        // stream registered for album 7's art Uri is what loads.
        shadowOf(rule.app.contentResolver).registerInputStream(MusicUtil.getAlbumArtUri(7), png(Color.RED).inputStream())
        assertEquals(Color.RED, load(requests.asBitmap().songArtwork(song).load(ArtworkFactory.songArtworkModel(song))).getPixel(2, 2))

        // Else the fallback cover.
        val other = song.copy(albumId = 8)
        assertSameImage(R.drawable.default_album_art, loadFailure(requests.asBitmap().songArtwork(other).load(ArtworkFactory.songArtworkModel(other))))
    }

    @Test
    fun artistImageIsTheCustomOneElseDeezersWhenThePolicyAllows() {
        val requests = Glide.with(rule.app) as GlideRequests
        val artist = Artist("Nina")
        fun artistImage() = requests.asBitmap().artistImage(artist).load(ArtworkFactory.artistImageModel(artist))

        // Under the policy always, the image comes from Deezer: one search for Nina and a picture
        // of colourOf("Nina").
        PreferenceUtil.sharedPreferences.edit().putString("auto_download_images_policy", "always").apply()
        assertEquals(colourOf("Nina"), load(artistImage()).getPixel(1, 1))
        assertEquals(listOf("Nina"), searched)

        // A custom image the user picked comes first, under a new signature.
        val picked = File(rule.app.cacheDir, "picked.png").apply { writeBytes(png(Color.GREEN)) }
        // The signature is captured before the custom image is set. It must change afterwards so
        // that Glide does not reuse the cached Deezer picture.
        val before = artistImage().signature
        CustomArtistImageUtil(rule.app).setCustomArtistImage(artist, Uri.fromFile(picked))
        assertNotEquals(before, artistImage().signature)
        assertEquals(Color.GREEN, load(artistImage()).getPixel(1, 1))
    }

    @Test
    fun artistImagesAreNotDownloadedAgainstThePolicy() {
        val requests = Glide.with(rule.app) as GlideRequests
        fun failure(name: String) = loadFailure(requests.asBitmap().artistImage(Artist(name)).load(ArtworkFactory.artistImageModel(Artist(name))))
        val connectivity = shadowOf(rule.app.getSystemService(ConnectivityManager::class.java))

        // startDeezer removed the policy, so the default applies. On mobile data the load must
        // fail with the default artist art.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        assertSameImage(R.drawable.default_artist_art, failure("On mobile data"))
        PreferenceUtil.sharedPreferences.edit().putString("auto_download_images_policy", "never").apply()
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertSameImage(R.drawable.default_artist_art, failure("Never"))
        // Neither refused load may even search Deezer.
        assertTrue(searched.isEmpty())

        // The policy only_wifi with Wi-Fi still active allows the download. "On Wi-Fi" has 8
        // characters, so the expected colour is rgb(160, 90, 200).
        PreferenceUtil.sharedPreferences.edit().putString("auto_download_images_policy", "only_wifi").apply()
        assertEquals(colourOf("On Wi-Fi"), load(requests.asBitmap().artistImage(Artist("On Wi-Fi"))
            .load(ArtworkFactory.artistImageModel(Artist("On Wi-Fi")))).getPixel(1, 1))
    }

    @Test
    fun colorTargetGivesTheVibrantColourOrTheThemesOnFailure() {
        val requests = Glide.with(rule.app) as GlideRequests
        val colours = mutableListOf<Int>()
        val target = object : ColorTarget(shownView()) {
            override fun applyColor(color: Int) {
                colours.add(color)
            }
        }
        // One saturated red fills the bitmap, so Palette finds a vibrant swatch, and the target
        // must report exactly that swatch's rgb.
        val artwork = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 20, 20)) }
        requests.asSongBitmap().load(artwork).into(target)
        waitUntil { colours.isNotEmpty() }
        assertEquals(Palette.from(artwork).generate().vibrantSwatch!!.rgb, colours[0])

        // A path with no file fails the load. The target then reports the theme's
        // colorControlNormal, read with 0 as the default.
        requests.asSongBitmap().load(File(rule.app.cacheDir, "missing.png")).into(target)
        waitUntil { colours.size == 2 }
        val theme = rule.app.theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorControlNormal))
        assertEquals(theme.getColor(0, 0), colours[1])
    }

    /** A device without RenderScript. */
    @Implements(RenderScript::class)
    class NoRenderScript {
        companion object {
            /**
             * JvmStatic gives create a static form, which Robolectric needs in order to replace
             * RenderScript.create. Every call to it in this test then throws.
             */
            @JvmStatic
            @Implementation
            fun create(context: Context): RenderScript = throw RSRuntimeException("No RenderScript")
        }
    }

    @Test
    @Config(shadows = [NoRenderScript::class])
    fun blurFallsBackToTheStackBlurWithoutRenderScript() {
        val requests = Glide.with(rule.app) as GlideRequests
        // The left half (x 0 to 19) is black and the right half (x 20 to 39) is white, giving one
        // sharp edge between columns 19 and 20.
        val halves = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLACK)
            for (x in 20 until 40) for (y in 0 until 40) setPixel(x, y, Color.WHITE)
        }
        val blurred = load(requests.asBitmap().load(halves).transform(BlurTransformation(BlurTransformation.Builder(rule.app))))
        // The blur mixes both halves at the edge, so column 19's red value must lie strictly
        // between 0 and 255. Column 2 must stay pure black, which bounds how far the blur reaches.
        val edge = Color.red(blurred.getPixel(19, 20))
        assertTrue("edge $edge", edge in 1..254)
        assertEquals(Color.BLACK, blurred.getPixel(2, 20))
    }

    @Test
    fun artworkThatArrivesAfterItsThumbnailFadesIn() {
        PreferenceUtil.sharedPreferences.edit().putString("auto_download_images_policy", "always").apply()
        val requests = Glide.with(rule.app) as GlideRequests
        val view = shownView()
        // A count of one holds the Deezer picture back in the dispatcher, so the thumbnail is
        // shown first.
        pictureGate = CountDownLatch(1)
        val thumbnail = requests.asDrawable().load(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        GlideFadeIn.withCrossFade(requests.asDrawable().load(ArtworkFactory.artistImageModel(Artist("Fade"))).thumbnail(thumbnail))
            .into(view)
        // The thumbnail is on the view while the picture is still held. Counting down then lets
        // the full image arrive.
        waitUntil { view.drawable != null }
        pictureGate.countDown()
        // A TransitionDrawable on the view shows that the full artwork cross-faded in over the
        // thumbnail.
        waitUntil { view.drawable is TransitionDrawable }
    }

    /** An image view laid out as a screen would, so that Glide knows its size. */
    private fun shownView() = ImageView(rule.app).apply { layout(0, 0, 40, 40) }

    /**
     * A target that keeps either the bitmap or the error drawable and sets done on either outcome,
     * which finish polls.
     */
    private class Result : CustomTarget<Bitmap>() {
        var bitmap: Bitmap? = null
        var error: Drawable? = null
        var done = false
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmap = resource
            done = true
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            error = errorDrawable
            done = true
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Blocks through waitUntil until the target reports success or failure, so callers can read
     * the result synchronously.
     */
    private fun finish(request: RequestBuilder<Bitmap>): Result = request.into(Result()).also { result -> waitUntil { result.done } }

    private fun load(request: RequestBuilder<Bitmap>): Bitmap = finish(request).bitmap!!

    /**
     * Requires that the load failed without a bitmap and that an error drawable was given, and
     * returns that drawable.
     */
    private fun loadFailure(request: RequestBuilder<Bitmap>): Drawable {
        val result = finish(request)
        assertNull(result.bitmap)
        return result.error!!
    }

    /**
     * Compares pixels with Bitmap.sameAs, so both drawables must be BitmapDrawables with identical
     * pixels.
     */
    private fun assertSameImage(expected: Int, actual: Drawable) =
        assertTrue((ContextCompat.getDrawable(rule.app, expected) as BitmapDrawable).bitmap.sameAs((actual as BitmapDrawable).bitmap))

    /**
     * Red grows by 20 per character, so a 4-letter name gives rgb(80, 90, 200). Names of up to 12
     * characters keep red within 0 to 255, since 12 × 20 = 240.
     */
    private fun colourOf(name: String) = Color.rgb(name.length * 20, 90, 200)

    /**
     * Encodes an 8 by 8 bitmap of a single colour. PNG is lossless, so the quality value of 100
     * has no effect.
     */
    private fun png(colour: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** An MPEG audio file of silent frames whose tag holds a cover of the colour. */
    private fun mp3WithCover(colour: Int): File {
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte() }
        // Starts from an empty file and appends 40 identical frames, so jaudiotagger has audio to
        // parse before a tag is written.
        val file = File(rule.app.filesDir, "song.mp3").apply { writeBytes(ByteArray(0)); repeat(40) { appendBytes(frame) } }
        val audio = AudioFileIO.read(file)
        // tagOrCreateAndSetDefault supplies a tag even if the file has none, and commit writes the
        // artwork into the file on disk.
        audio.tagOrCreateAndSetDefault.setField(StandardArtwork().apply {
            binaryData = png(colour)
            mimeType = "image/png"
            pictureType = 3
        })
        audio.commit()
        return file
    }
}
