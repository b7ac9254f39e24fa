/*
 * Builds the library launcher shortcut with the library label and icon.
 */
package shortcuts

import android.content.Context
import vit.musicplayer.mp3player.imusic.R

class ShortcutFactorySecond(context: Context) :
    ShortcutFactory(context, "library", R.string.library, R.drawable.ic_app_shortcut_library)
