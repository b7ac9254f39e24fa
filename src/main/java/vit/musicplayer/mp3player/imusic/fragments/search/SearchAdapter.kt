/*
 * Shows search results as one-line rows and sends a click by the item's type. The search screen
 * sets items and then notifies the adapter. Each bind writes the title and a new click listener
 * for that row's item.
 */
package vit.musicplayer.mp3player.imusic.fragments.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.SongPlayClickListener
import app.listeners.ArtistDetailsHolder
import app.ui.ActionClickListener
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.PlayerNavigation
import vit.musicplayer.mp3player.imusic.model.Album
import vit.musicplayer.mp3player.imusic.model.Artist
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The search results, one row each: a song plays, an album opens its details, an artist opens
 * theirs after the home interstitial, a genre or playlist shows its name.
 */
class SearchAdapter(private val fragment: SearchFragment) : RecyclerView.Adapter<SearchAdapter.Row>() {
    /**
     * Mixed result types; a new list shows only after a notify call.
     */
    var items: List<Any> = emptyList()

    /**
     * Plain holder; the title view is looked up on each bind.
     */
    class Row(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        // A song shows as title · artist, e.g. "Intro · Band"; any other non-album, non-artist
        // item shows its toString.
        holder.itemView.findViewById<TextView>(R.id.title)!!.text = when (item) {
            is Song -> "${item.title} · ${item.artistName}"
            is Album -> item.title
            is Artist -> item.name
            else -> item.toString()
        }
        // The listener is set on each bind, so a recycled row always acts on its current item.
        holder.itemView.setOnClickListener { row ->
            val navController = NavHostFragment.findNavController(fragment)
            // A song plays within the songs-only subset of the results, at its index there: with
            // [Album A, Song x, Song y], clicking y plays [x, y] from index 1. Other types do
            // nothing on click.
            when (item) {
                is Song -> items.filterIsInstance<Song>().let { SongPlayClickListener(it, it.indexOf(item)).onClick(row) }
                is Album -> navController.navigate(R.id.albumDetailsFragment, bundleOf(PlayerNavigation.EXTRA_ALBUM_ID to item.id))
                is Artist -> ActionClickListener(ArtistDetailsHolder(fragment.requireActivity(), item), 4).onClick(row)
            }
        }
    }
}
