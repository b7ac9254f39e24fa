package vit.musicplayer.mp3player.imusic.fragments.artists

import android.os.Bundle
import android.provider.MediaStore.Audio
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.ui.ActionClickListener
import fh.ArtistDetailsBinding
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.db.LibraryQueries
import vit.musicplayer.mp3player.imusic.fragments.base.PlayerNavigation

/**
 * Base of the artist details screens: the artist's name and the text about them, the titles of
 * the songs they sing or whose album is theirs, which "read more" shows in full or cuts back.
 */
abstract class AbsArtistDetailsFragment : Fragment(R.layout.fragment_details) {
    lateinit var binding: ArtistDetailsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ArtistDetailsBinding(ArtistDetailsBinding.BiographyContent(view.findViewById(R.id.description_text)!!))
        val name = requireArguments().getString(PlayerNavigation.EXTRA_ARTIST_NAME).orEmpty()
        view.findViewById<TextView>(R.id.title)!!.text = name
        binding.biographyContent.biographyText.text = LibraryQueries.rows(requireContext(), Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(Audio.AudioColumns.TITLE), "${Audio.AudioColumns.ARTIST} = ? OR ${Audio.AudioColumns.ALBUM_ARTIST} = ?", arrayOf(name, name)) { getString(0) }
            .joinToString("\n")
        view.findViewById<View>(R.id.read_more)!!.setOnClickListener(ActionClickListener(this, 7))
    }

    companion object {
        /** The result of picking an image for the artist. */
        @JvmStatic
        fun handleActivityResult(fragment: AbsArtistDetailsFragment, result: ActivityResult?) {
        }
    }
}
