/*
 * Shows a list of files in the given order, one title per row, with a trailing slash on
 * directories; for example, a folder Music shows as "Music/". The click listener is set once per
 * view holder at creation, not on each bind, and is given the holder and this adapter rather than
 * a file.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import vit.musicplayer.mp3player.imusic.R

/**
 * The file browser's list: the files and folders of one folder; a tap goes to the listener.
 */
class FileAdapter(
    @JvmField val files: List<File>,
    @JvmField val listener: Listener,
) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {
    interface Listener {
        fun onFileClick(file: File, view: View)
    }

    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)!!

        init {
            view.setOnClickListener(ActionClickListener(0, this, this@FileAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        holder.title.text = if (file.isDirectory) "${file.name}/" else file.name
    }

    override fun getItemCount(): Int = files.size
}
