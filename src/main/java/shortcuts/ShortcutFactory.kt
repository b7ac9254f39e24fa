package shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import app.billing.ack.AppHelpers
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

/**
 * A launcher shortcut that opens the app with its type as the extra; its icon is coloured as the
 * colored_app_shortcuts setting says.
 */
open class ShortcutFactory(
    private val context: Context,
    private val id: String,
    private val labelRes: Int,
    private val iconRes: Int
) {
    val shortcutInfo: ShortcutInfo
        get() = buildShortcutInfo()

    fun buildShortcutInfo(): ShortcutInfo {
        val intent = Intent(context, SplashActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra(EXTRA_SHORTCUT_TYPE, id)
        val label = context.getString(labelRes)
        return ShortcutInfo.Builder(context, id)
            .setShortLabel(label)
            .setLongLabel(label)
            .setIcon(AppHelpers.createShortcutIcon(iconRes, context))
            .setIntent(intent)
            .build()
    }

    companion object {
        const val EXTRA_SHORTCUT_TYPE = "shortcut_type"
    }
}
