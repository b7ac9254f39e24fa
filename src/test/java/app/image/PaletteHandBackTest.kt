/*
 * Hands a PaletteTarget a red 40 by 40 bitmap directly through onResourceReady. It checks that
 * applyPalette is then called once, on the main looper's thread, with the dominant swatch as
 * background and white as primary text colour. setResource is overridden to do nothing, so only
 * the palette hand-back is observed.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.ImageView
import androidx.palette.graphics.Palette
import colors.PaletteColors
import imagetarget.PaletteBitmap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.idleUntil

@RunWith(RobolectricTestRunner::class)
class PaletteHandBackTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun artworkColoursComeBackToTheTargetOnTheMainThread() {
        val applied = mutableListOf<Pair<PaletteColors, Thread>>()
        val target = object : PaletteTarget(ImageView(rule.app)) {
            override fun setResource(resource: PaletteBitmap?) {}
            override fun applyPalette(helper: PaletteColors) {
                applied.add(helper to Thread.currentThread())
            }
        }
        val artwork = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The palette is not expected during this call, so the test idles until it arrives and
        // then checks which thread delivered it.
        target.onResourceReady(PaletteBitmap(artwork, null), null)

        idleUntil { applied.isNotEmpty() }
        assertEquals(1, applied.size)
        assertEquals(Palette.from(artwork).generate().dominantSwatch!!.rgb, applied[0].first.backgroundColor)
        assertEquals(Color.WHITE, applied[0].first.primaryTextColor)
        assertEquals(Looper.getMainLooper().thread, applied[0].second)
    }
}
