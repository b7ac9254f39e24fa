package vit.musicplayer.mp3player.imusic.fragments.backup

import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * The backup screen: a backup can be restored from a picked file.
 */
class BackupFragment : Fragment() {
    companion object {
        /** The file picked to restore from, or null when the pick was cancelled. */
        @JvmStatic
        fun handlePickedUri(fragment: BackupFragment, uri: Uri?) {
        }
    }
}
