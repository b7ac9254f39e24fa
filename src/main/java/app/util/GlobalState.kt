package app.util

import android.content.Context
import common.CompatUtil
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import vit.musicplayer.mp3player.imusic.R

/**
 * The process-wide Koin and the accent colour kept in the theme-helper preferences.
 */
object GlobalState {
    /** The started Koin, or null before App starts it. */
    @JvmStatic
    val koin: Koin?
        get() = GlobalContext.getOrNull()

    /**
     * The stored accent colour, or the theme's colorAccent when none was chosen.
     */
    @JvmStatic
    fun accentColor(context: Context): Int {
        val attrs = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val themeAccent = attrs.getColor(0, 0)
        attrs.recycle()
        return CompatUtil.prefs(context).getInt("accent_color", themeAccent)
    }
}
