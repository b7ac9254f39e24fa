package vit.musicplayer.mp3player.imusic.fragments.backup

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that restores a backup from a file.
 */
class RestoreActivity : AppCompatActivity() {
    companion object {
        /** Restores the backup in the file at uri. */
        @JvmStatic
        fun restoreBackup(activity: RestoreActivity, uri: Uri) {
        }
    }
}
