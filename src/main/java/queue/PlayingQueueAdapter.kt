/*
 * Lists MusicPlayerRemote's playingQueue as TextView rows built in code, each showing its song's
 * title. The count and each bind read the queue live, so the adapter keeps no copy of it.
 */
package queue

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActionClickListener
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * The rows of the playing queue; a tap on one plays its song.
 */
class PlayingQueueAdapter : RecyclerView.Adapter<QueueHolder>() {
    override fun getItemCount(): Int = MusicPlayerRemote.playingQueue.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueHolder {
        val row = TextView(parent.context).apply {
            // These paddings are raw pixels, not dp.
            setPadding(32, 24, 32, 24)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        // The listener gets the holder and code 5, not a song, and is attached once. The holder's
        // item, reset on every bind, carries the song of the row at that moment.
        return QueueHolder(row).also { row.setOnClickListener(ActionClickListener(it, 5)) }
    }

    override fun onBindViewHolder(holder: QueueHolder, position: Int) {
        holder.item = MusicPlayerRemote.playingQueue[position]
        (holder.itemView as TextView).text = holder.item.title
    }
}
