/*
 * Gives a now-playing style whose controls sit on the current song's cover, blurred and set as the
 * root view's background each time the song updates. The base class does its part of the update
 * first.
 */
package vit.musicplayer.mp3player.imusic.fragments.player.blur

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.billing.ack.MiscUtils
import app.image.ArtworkFactory
import app.image.BlurTransformation
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * A now-playing screen style: the current song's cover, blurred, behind the controls; its own
 * button goes to the album.
 */
class BlurPlaybackControlsFragment : AbsPlayerControlsFragment() {
    override val screenAction = 11
    override val screenActionLabel = R.string.player_album

    override fun updateSong() {
        super.updateSong()
        // With no current song, the previous background stays.
        val song = MusicPlayerRemote.currentSong ?: return
        // Binding is null once the view is gone, so a late update draws nothing.
        val root = binding?.root ?: return
        // The artwork is loaded as a bitmap so the blur transformation can work on its pixels
        // before it reaches the target.
        MiscUtils.glideWithFragment(this).asBitmap().songArtwork(song).load(ArtworkFactory.songArtworkModel(song))
            .transform(BlurTransformation(BlurTransformation.Builder(requireContext())))
            .into(object : CustomViewTarget<View, Bitmap>(root) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The view's resources are used so the drawable is scaled for the screen
                    // density.
                    view.background = BitmapDrawable(view.resources, resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Glide passes the request's error drawable, possibly null, which would clear
                    // the background.
                    view.background = errorDrawable
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    // Glide has released the bitmap; the placeholder replaces it so the view no
                    // longer draws a released bitmap.
                    view.background = placeholder
                }
            })
    }
}
