/*
 * Builds the search launcher shortcut with the nav_search label and icon.
 */
package shortcuts

import android.content.Context
import vit.musicplayer.mp3player.imusic.R

class ShortcutFactoryThird(context: Context) :
    ShortcutFactory(context, "search", R.string.nav_search, R.drawable.ic_app_shortcut_search)
