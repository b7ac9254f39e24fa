/*
 * Builds the shuffle_all launcher shortcut with the shuffle label and icon.
 */
package shortcuts

import android.content.Context
import vit.musicplayer.mp3player.imusic.R

class ShortcutFactoryFirst(context: Context) :
    ShortcutFactory(context, "shuffle_all", R.string.shortcut_shuffle_all, R.drawable.ic_app_shortcut_shuffle)
