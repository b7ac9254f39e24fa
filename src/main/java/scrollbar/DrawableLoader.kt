/*
 * Loads a drawable resource and tints it with the colour that a theme attribute resolves to.
 */
package scrollbar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableLoader {
    /** The drawable, tinted with the colour the theme attribute names. */
    @JvmStatic
    fun getTintedDrawable(drawableRes: Int, context: Context, colorAttr: Int): Drawable {
        val attrs = context.obtainStyledAttributes(intArrayOf(colorAttr))
        // The attributes are recycled even when reading throws, and a colour state list keeps any
        // per-state tints.
        val tint = try { attrs.getColorStateList(0) } finally { attrs.recycle() }
        // mutate gives this drawable its own state, so the tint does not reach other uses of the
        // same resource.
        return DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)!!.mutate())
            .also { DrawableCompat.setTintList(it, tint) }
    }
}
