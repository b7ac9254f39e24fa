package app.actions2

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/**
 * The backup list: its files, and the listener that acts on a row's file.
 */
class BackupFilesFragment(
    @JvmField val context: Context,
    @JvmField val files: List<File>,
    @JvmField val listener: Listener,
) {
    interface Listener {
        fun onFileClick(file: File)

        fun onFileMenuItemClick(file: File, menuItem: MenuItem): Boolean
    }

    /** One row of the list. */
    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
