package theme

import android.content.Context
import android.graphics.Color

object ThemeUtils {
    /** Primary text colour on a light (dark text) or dark (white text) background. */
    @JvmStatic
    fun getTextColor(context: Context, onLightBackground: Boolean): Int =
        if (onLightBackground) Color.argb(222, 0, 0, 0) else Color.WHITE
}
