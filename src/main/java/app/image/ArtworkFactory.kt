/*
 * Returns the Glide model object for a song cover or an artist image, choosing the model type from
 * stored preferences, and holds shared disk cache and transition options. artistImageModel creates
 * the shared CustomArtistImageUtil instance on first use. App.instance must be set before
 * artistImageModel or getAppDrawable runs.
 */
package app.image

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.deezer.image.ArtistModel
import app.audio.cover.AudioFileCover
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.NoTransition
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.model.Artist
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.CustomArtistImageUtil
import vit.musicplayer.mp3player.imusic.util.MusicUtil
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

object ArtworkFactory {

    @JvmField
    val artworkTransition = DiskCacheStrategy.AUTOMATIC

    @JvmField
    val artworkOptions = DiskCacheStrategy.ALL

    @JvmStatic
    fun createRequestBuilder(): GenericTransitionOptions<Any> {
        val requestBuilder = GenericTransitionOptions<Any>()
        // The returned options always use the no-animation factory, so images appear without any
        // transition.
        requestBuilder.transition(NoTransition.NoAnimationFactory())
        return requestBuilder
    }

    @JvmStatic
    fun songArtworkModel(song: Song): Any {
        // When the ignore_media_store_artwork preference is true, the cover is read from the audio
        // file at song.data. Otherwise the album art URI for song.albumId is used. A missing
        // preference counts as false.
        return if (PreferenceUtil.sharedPreferences.getBoolean("ignore_media_store_artwork", false)) {
            AudioFileCover(song.data)
        } else {
            MusicUtil.getAlbumArtUri(song.albumId)
        }
    }

    @JvmStatic
    fun artistImageModel(artist: Artist): Any {
        // Throws if App.instance is not set yet.
        val context = App.instance
        // Creates the shared instance once, with the application context, so later calls reuse it.
        if (CustomArtistImageUtil.instance == null) {
            CustomArtistImageUtil.instance = CustomArtistImageUtil(context.applicationContext)
        }
        // A true flag under the artist's key marks a user-chosen image, so its file becomes the
        // model instead of an ArtistModel.
        val isCustom = CustomArtistImageUtil.instance!!.prefs.getBoolean(CustomArtistImageUtil.Files.keyFor(artist), false)
        return if (!isCustom) {
            ArtistModel(artist)
        } else {
            CustomArtistImageUtil.Files.fileFor(artist)
        }
    }

    @JvmStatic
    fun getAppDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(App.instance, resId)
    }

}
