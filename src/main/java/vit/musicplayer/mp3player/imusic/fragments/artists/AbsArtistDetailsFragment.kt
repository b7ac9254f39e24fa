package vit.musicplayer.mp3player.imusic.fragments.artists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore.Audio
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.billing.ack.MiscUtils
import app.image.ArtworkFactory
import app.image.GlideFadeIn
import app.splash.UiCallback
import app.ui.ActionClickListener
import databinding.ArtistDetailsBinding
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.db.LibraryQueries
import vit.musicplayer.mp3player.imusic.fragments.base.PlayerNavigation
import vit.musicplayer.mp3player.imusic.model.Artist
import vit.musicplayer.mp3player.imusic.util.CustomArtistImageUtil

/**
 * Base of the artist details screens: the artist's image, which a tap replaces with an image the
 * user picks, the artist's name and the text about them, the titles of the songs they sing or
 * whose album is theirs, which "read more" shows in full or cuts back.
 */
abstract class AbsArtistDetailsFragment : Fragment(R.layout.fragment_artist_details) {
    lateinit var binding: ArtistDetailsBinding

    /** The artist shown. */
    lateinit var artist: Artist

    @Suppress("UNCHECKED_CAST")
    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), UiCallback(this, 8) as ActivityResultCallback<ActivityResult>,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ArtistDetailsBinding(ArtistDetailsBinding.BiographyContent(view.findViewById(R.id.description_text)!!))
        val name = requireArguments().getString(PlayerNavigation.EXTRA_ARTIST_NAME).orEmpty()
        artist = Artist(name)
        view.findViewById<TextView>(R.id.title)!!.text = name
        binding.biographyContent.biographyText.text = LibraryQueries.rows(requireContext(), Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(Audio.AudioColumns.TITLE), "${Audio.AudioColumns.ARTIST} = ? OR ${Audio.AudioColumns.ALBUM_ARTIST} = ?", arrayOf(name, name)) { getString(0) }
            .joinToString("\n")
        view.findViewById<View>(R.id.read_more)!!.setOnClickListener(ActionClickListener(this, 7))
        view.findViewById<View>(R.id.artist_image)!!.setOnClickListener {
            imagePicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }
        loadArtistImage()
    }

    /** Shows the artist's image, fading in: the one the user picked, else the one found for the artist. */
    fun loadArtistImage() {
        GlideFadeIn.withCrossFade(MiscUtils.glideWithFragment(this).asDrawable().artistImage(artist).load(ArtworkFactory.artistImageModel(artist)))
            .into(requireView().findViewById<ImageView>(R.id.artist_image)!!)
    }

    companion object {
        /** The result of picking an image for the artist: a picked image becomes the artist's own and shows. */
        @JvmStatic
        fun handleActivityResult(fragment: AbsArtistDetailsFragment, result: ActivityResult?) {
            val picked = result?.takeIf { it.resultCode == Activity.RESULT_OK }?.data?.data ?: return
            CustomArtistImageUtil(fragment.requireContext()).setCustomArtistImage(fragment.artist, picked)
            fragment.loadArtistImage()
        }
    }
}
