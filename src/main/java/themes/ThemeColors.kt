package themes

import android.content.Context
import androidx.core.content.ContextCompat
import vit.musicplayer.mp3player.imusic.R

/**
 * Fixed colours of the launcher shortcuts when they are not coloured with the accent.
 */
object ThemeColors {
    @JvmStatic
    fun iconTint(context: Context): Int = ContextCompat.getColor(context, R.color.app_shortcut_icon)
}
