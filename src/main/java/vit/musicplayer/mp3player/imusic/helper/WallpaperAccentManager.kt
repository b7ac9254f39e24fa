/*
 * Copies the system wallpaper's primary colour into the accent_color preference, either on demand
 * through updateAccent() or from onColorsChangedListener once that is registered. Nothing is
 * written while wallpaper_accent is off or no colours are available.
 */
package vit.musicplayer.mp3player.imusic.helper

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import common.CompatUtil
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Takes the accent colour from the wallpaper while pref wallpaper_accent is on.
 */
class WallpaperAccentManager(val context: Context) {

    val onColorsChangedListener = WallpaperManager.OnColorsChangedListener { colors, which ->
        if (which and WallpaperManager.FLAG_SYSTEM != 0) updateAccent(colors)
    }

    fun updateAccent() {
        updateAccent(WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM))
    }

    private fun updateAccent(colors: WallpaperColors?) {
        // wallpaper_accent defaults to on only where CompatUtil does not report the feature as
        // unsupported.
        val enabled = PreferenceUtil.sharedPreferences.getBoolean("wallpaper_accent", !CompatUtil.isWallpaperAccentUnsupported())
        if (colors != null && enabled) {
            CompatUtil.prefs(context).edit().putInt("accent_color", colors.primaryColor.toArgb()).apply()
        }
    }
}
