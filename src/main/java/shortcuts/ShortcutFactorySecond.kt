package shortcuts

import android.content.Context
import vit.musicplayer.mp3player.imusic.R

class ShortcutFactorySecond(context: Context) :
    ShortcutFactory(context, "top_tracks", R.string.shortcut_top_tracks, R.drawable.ic_app_shortcut_top_tracks)
