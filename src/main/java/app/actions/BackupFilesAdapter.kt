package app.actions

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import vit.musicplayer.mp3player.imusic.R

/**
 * The backup list: one row a backup file; a row tap and the row's menu go to the listener with the
 * file at the row's current position.
 */
class BackupFilesAdapter(
    @JvmField val context: Context,
    @JvmField val files: List<File>,
    @JvmField val listener: Listener,
) : RecyclerView.Adapter<BackupFilesAdapter.FileViewHolder>() {
    interface Listener {
        fun onFileClick(file: File)

        fun onFileMenuItemClick(file: File, menuItem: MenuItem): Boolean
    }

    /** One row of the list. */
    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val menu: View = view.findViewById<View>(R.id.menu)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val holder = FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false))
        holder.itemView.setOnClickListener(FileClickListener(0, this, holder))
        holder.menu.visibility = View.VISIBLE
        holder.menu.setOnClickListener(ActionClickListener(0, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.title.text = files[position].nameWithoutExtension
    }

    override fun getItemCount(): Int = files.size
}
