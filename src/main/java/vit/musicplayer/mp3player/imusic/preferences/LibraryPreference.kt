package vit.musicplayer.mp3player.imusic.preferences

import android.content.Context
import android.util.AttributeSet
import net.pv.appthemehelper.common.prefs.supportv7.ATEDialogPreference

/**
 * A settings entry that opens LibraryPreferenceDialog.
 */
class LibraryPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ATEDialogPreference(context, attrs)
