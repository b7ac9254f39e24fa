/*
 * Queries the media store for the songs of the album whose id is passed in the arguments, reading
 * each row as an album name and song title pair. The first row's album name becomes the screen
 * title, and every title goes into the description text, one per line. The read-more button's
 * behaviour is set by the ActionClickListener attached at the end.
 */
package vit.musicplayer.mp3player.imusic.fragments.albums

import android.os.Bundle
import android.provider.MediaStore.Audio
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.ActionClickListener
import databinding.AlbumDetailsBinding
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.db.LibraryQueries
import vit.musicplayer.mp3player.imusic.fragments.base.PlayerNavigation

/**
 * An album's details: its title and the text about it, the titles of its songs, which "read more"
 * shows in full or cuts back.
 */
class AlbumDetailsFragment : Fragment(R.layout.fragment_details) {
    lateinit var binding: AlbumDetailsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AlbumDetailsBinding(AlbumDetailsBinding.AboutContent(view.findViewById(R.id.description_text)!!))
        // Bundle.getLong gives 0 when the argument is missing, and that id is queried like any
        // other.
        val albumId = requireArguments().getLong(PlayerNavigation.EXTRA_ALBUM_ID)
        // The rows are sorted by TITLE, the last column requested, so titles list in title order;
        // no matching rows, or no read permission, gives an empty list, which leaves the title
        // null and the text empty.
        val songs = LibraryQueries.rows(requireContext(), Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(Audio.AudioColumns.ALBUM, Audio.AudioColumns.TITLE),
            "${Audio.AudioColumns.ALBUM_ID} = ?", arrayOf(albumId.toString())) { getString(0) to getString(1) }
        view.findViewById<TextView>(R.id.title)!!.text = songs.firstOrNull()?.first
        binding.aboutContent.descriptionText.text = songs.joinToString("\n") { it.second }
        view.findViewById<View>(R.id.read_more)!!.setOnClickListener(ActionClickListener(this, 6))
    }
}
