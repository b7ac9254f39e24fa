/*
 * Registers the app's own Glide components when Glide builds its registry. Two model loaders are
 * prepended, so audio-file covers and artist models are tried before any other loader for those
 * types, each yielding an InputStream. A transcoder turns a decoded Bitmap into a PaletteBitmap by
 * generating its palette synchronously. Manifest parsing is off, so Glide does not look for
 * modules declared in the manifest.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import app.audio.cover.AudioCoverLoader
import app.audio.cover.AudioFileCover
import app.deezer.image.ArtistImageLoaderFactory
import app.deezer.image.ArtistModel
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.module.AppGlideModule
import imagetarget.PaletteBitmap
import java.io.InputStream

/**
 * The app's Glide set-up: covers read from audio files, artist pictures from Deezer, and bitmaps
 * with their palette.
 */
class ArtworkGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(AudioFileCover::class.java, InputStream::class.java, AudioCoverLoader.Factory())
        registry.prepend(ArtistModel::class.java, InputStream::class.java, ArtistImageLoaderFactory(context))
        registry.register(Bitmap::class.java, PaletteBitmap::class.java, ResourceTranscoder { resource, _ ->
            val bitmap = resource.get()
            // The palette is generated during the transcode, on whatever thread Glide runs it, and
            // wraps the same bitmap rather than a copy.
            SimpleResource(PaletteBitmap(bitmap, Palette.from(bitmap).generate()))
        })
    }

    override fun isManifestParsingEnabled(): Boolean = false
}
