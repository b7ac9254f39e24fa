/*
 * Lists the media store's playlists in a vertical list, read once when the view is created;
 * PlaylistAdapter makes each row and its menu.
 */
package vit.musicplayer.mp3player.imusic.fragments.playlists

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import playlist.PlaylistAdapter
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.db.MediaStoreQueries

/**
 * The playlists of the media store, each row with its menu.
 */
class PlaylistsFragment : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must hold recycler_view, or the !! throws.
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context)
            // The list is read only here, so later changes show only when the view is made again.
            adapter = PlaylistAdapter(requireContext(), MediaStoreQueries.playlists(requireContext()))
        }
    }
}
