package hf

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

/**
 * The theme helper's view tinting, under the name the lock screen calls.
 */
object b_2 {
    /** Tints [view] with [color]: its background when [background], else its image. */
    @JvmStatic
    fun g(view: View, color: Int, background: Boolean) {
        val tint = ColorStateList.valueOf(color)
        if (background) {
            ViewCompat.setBackgroundTintList(view, tint)
        } else if (view is ImageView) {
            ImageViewCompat.setImageTintList(view, tint)
        }
    }
}
