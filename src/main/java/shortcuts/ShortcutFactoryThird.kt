package shortcuts

import android.content.Context
import vit.musicplayer.mp3player.imusic.R

class ShortcutFactoryThird(context: Context) :
    ShortcutFactory(context, "last_added", R.string.shortcut_last_added, R.drawable.ic_app_shortcut_last_added)
