package vit.musicplayer.mp3player.imusic.fragments.backup

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.actions.ActionClickListener
import vit.musicplayer.mp3player.imusic.R

/**
 * The screen that restores a backup from a file: it names the backup, and its button restores it.
 */
class RestoreActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restore)
        val uri = intent.getParcelableExtra<Uri>(EXTRA_BACKUP) ?: return finish()
        findViewById<TextView>(R.id.title)!!.text = uri.lastPathSegment
        findViewById<Button>(R.id.restore)!!.setOnClickListener(ActionClickListener(1, this, uri))
    }

    companion object {
        const val EXTRA_BACKUP = "backup"

        /** Restores the backup in the file at uri, then closes the screen. */
        @JvmStatic
        fun restoreBackup(activity: RestoreActivity, uri: Uri) {
            val input = activity.contentResolver.openInputStream(uri) ?: return
            input.use { BackupHelper.restoreBackup(it) }
            Toast.makeText(activity, R.string.backup_restored, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
