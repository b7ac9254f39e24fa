package theme

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

object TintUtils {
    /** A tinted copy of the drawable, or null for none. */
    @JvmStatic
    fun tint(drawable: Drawable?, color: Int): Drawable? =
        drawable?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } }

    /** Tints [view] with [color]: its background when [background], else its image. */
    @JvmStatic
    fun tintView(view: View, color: Int, background: Boolean) {
        val tint = ColorStateList.valueOf(color)
        if (background) {
            ViewCompat.setBackgroundTintList(view, tint)
        } else if (view is ImageView) {
            ImageViewCompat.setImageTintList(view, tint)
        }
    }
}
