package theme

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

    /** The secondary text colour, for the same background as [getPrimaryTextColor]. */
    @JvmStatic
    fun getSecondaryTextColor(context: Context, dark: Boolean): Int = ContextCompat.getColor(
        context,
        if (dark) android.R.color.secondary_text_light else android.R.color.secondary_text_dark
    )

    /** The primary text colour of a disabled view. */
    @JvmStatic
    fun getPrimaryDisabledTextColor(context: Context, dark: Boolean): Int =
        disabledColor(context, if (dark) android.R.color.primary_text_light else android.R.color.primary_text_dark)

    /** The secondary text colour of a disabled view. */
    @JvmStatic
    fun getSecondaryDisabledTextColor(context: Context, dark: Boolean): Int =
        disabledColor(context, if (dark) android.R.color.secondary_text_light else android.R.color.secondary_text_dark)

    private fun disabledColor(context: Context, id: Int): Int {
        val colors = ContextCompat.getColorStateList(context, id)!!
        return colors.getColorForState(intArrayOf(-android.R.attr.state_enabled), colors.defaultColor)
    }
}
