package common

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

/**
 * The theme-helper preferences (accent colour, navigation bar, configured flags).
 */
object CompatUtil {
    const val PREFS_NAME = "[[example_app-theme-helper]]"

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Wallpaper colours exist from API 27 on.
     */
    @JvmStatic
    fun isWallpaperAccentUnsupported(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1
}
