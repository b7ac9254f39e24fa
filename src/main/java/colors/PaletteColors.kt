package colors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

/**
 * Colours taken from artwork: a background (the artwork's dominant colour), an accent colour, and
 * primary and secondary text colours that stay readable on the background.
 */
class PaletteColors(context: Context) {
    var drawable: Drawable? = null
    var backgroundColor = Color.BLACK
    var primaryColor = Color.WHITE
    var primaryTextColor = Color.WHITE
    var secondaryTextColor = Color.LTGRAY

    /**
     * Works the colours out from drawable; slow, so it runs off the main thread.
     */
    fun process() {
        val source = drawable ?: return
        val bitmap = (source as? BitmapDrawable)?.bitmap ?: Bitmap.createBitmap(
            source.intrinsicWidth.coerceAtLeast(1), source.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        ).also { source.setBounds(0, 0, it.width, it.height); source.draw(Canvas(it)) }
        val palette = Palette.from(bitmap).generate()
        val dominant = palette.dominantSwatch ?: return
        backgroundColor = dominant.rgb
        primaryColor = (palette.vibrantSwatch ?: dominant).rgb
        val dark = ColorUtils.calculateLuminance(backgroundColor) < 0.5
        primaryTextColor = if (dark) Color.WHITE else Color.BLACK
        secondaryTextColor = ColorUtils.setAlphaComponent(primaryTextColor, 0xB3)
    }
}
