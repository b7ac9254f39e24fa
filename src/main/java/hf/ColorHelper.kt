package hf

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Text colours of the theme helper.
 */
object ColorHelper {
    /**
     * The primary text colour for a light background when [dark] is true, else for a dark one.
     */
    @JvmStatic
    fun getPrimaryTextColor(context: Context, dark: Boolean): Int = ContextCompat.getColor(
        context,
        if (dark) android.R.color.primary_text_light else android.R.color.primary_text_dark
    )
}
