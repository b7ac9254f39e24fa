/*
 * Shows each PlaylistWithSongs in playlists as a row titled with the playlist's name. Each holder
 * makes its row's menu button visible and gives it an ActionClickListener when the holder is
 * created, passing code 1, this adapter and the holder. Binding only sets the title, and both the
 * count and the bound title read playlists as it was passed in.
 */
package playlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.db.PlaylistWithSongs

/**
 * The playlists list; each row's menu acts on its playlist.
 */
class PlaylistAdapter(
    @JvmField val context: Context,
    @JvmField val playlists: List<PlaylistWithSongs>,
) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {
    inner class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val menu: View = view.findViewById<View>(R.id.menu)!!

        init {
            menu.visibility = View.VISIBLE
            // This is set once per holder and not in onBindViewHolder, so a recycled row keeps the
            // same listener while its holder's position changes.
            menu.setOnClickListener(ActionClickListener(1, this@PlaylistAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder =
        PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        // getItemCount reports playlists.size, so position always indexes inside this list.
        holder.title.text = playlists[position].playlistEntity.playlistName
    }

    override fun getItemCount(): Int = playlists.size
}
