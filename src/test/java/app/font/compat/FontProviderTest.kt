/*
 * Checks FontProvider in two ways. createFromStream must turn a bundled font stream into a
 * Typeface that is not Typeface.DEFAULT, and must return null when the stream throws, leaving no
 * .font-prefixed file in the cache directory. findBestMetadata must pick among FontMetadata
 * candidates by nearest weight first and italic flag second. Native graphics mode lets Typeface be
 * built from real font data.
 */
package app.font.compat

import android.graphics.Typeface
import android.net.Uri
import app.font.metadata.FontMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import vit.musicplayer.mp3player.imusic.AppRule

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontProviderTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun fontStreamGivesTypefaceAndUnreadableStreamGivesNone() {
        val font = javaClass.classLoader!!.getResourceAsStream("fonts/Arvo-Bold.ttf")
        val typeface = FontProvider().createFromStream(rule.app, font)
        assertNotNull(typeface)
        assertNotSame(Typeface.DEFAULT, typeface)
        val unreadable = object : java.io.InputStream() {
            override fun read(): Int = throw java.io.IOException("gone")
        }
        // read() throws on its first call, so reading fails and the expected result is null rather
        // than an exception escaping.
        assertNull(FontProvider().createFromStream(rule.app, unreadable))
        // no temporary font file is left behind
        assertEquals(0, rule.app.cacheDir.listFiles { f -> f.name.startsWith(".font") }!!.size)
    }

    @Test
    fun bestMetadataIsNearestWeightThenSlant() {
        val regular = FontMetadata(Uri.parse("content://fonts/1"), 0, 400, false)
        val italic = FontMetadata(Uri.parse("content://fonts/2"), 0, 400, true)
        val bold = FontMetadata(Uri.parse("content://fonts/3"), 0, 700, false)
        val candidates = arrayOf(regular, italic, bold)
        assertEquals(regular, FontProvider().findBestMetadata(Typeface.NORMAL, candidates))
        assertEquals(italic, FontProvider().findBestMetadata(Typeface.ITALIC, candidates))
        // BOLD_ITALIC has no exact match. Weight 700 is nearest, so the bold candidate wins over
        // the italic one even though only the italic one matches the slant.
        assertEquals(bold, FontProvider().findBestMetadata(Typeface.BOLD_ITALIC, candidates))
    }
}
