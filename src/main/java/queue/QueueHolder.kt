package queue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * A row of the playing queue, bound to its song.
 */
class QueueHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var item: Song
}
