/*
 * Lists folders by name only, one per row, in the given list's order. Each row's click listener is
 * created once, when its holder is made, and is given this adapter and the holder rather than a
 * File.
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
 * The folder picker's list; a tap picks the row's folder.
 */
class FolderAdapter(
    @JvmField val items: List<File>,
    @JvmField val listener: Listener,
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    interface Listener {
        fun onItemSelected(item: File)
    }

    inner class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)!!

        init {
            view.setOnClickListener(DialogClickListener(0, this@FolderAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // Only the last path element is shown, so same-named folders in different parents look
        // alike.
        holder.title.text = items[position].name
    }

    override fun getItemCount(): Int = items.size
}
