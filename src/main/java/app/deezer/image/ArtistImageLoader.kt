/*
 * Glide model loader that maps an ArtistModel to an ArtistImageFetcher stream, sharing the
 * context, Deezer service and OkHttp client it was given.
 */
package app.deezer.image

import android.content.Context

import app.deezer.api.DeezerService

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

import okhttp3.OkHttpClient

import java.io.InputStream

class ArtistImageLoader(
    private val context: Context,
    private val deezerService: DeezerService,
    private val okHttpClient: OkHttpClient,
) : ModelLoader<ArtistModel, InputStream> {
    override fun buildLoadData(
        model: ArtistModel,
        width: Int, height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> {

        // The cache key is the artist name alone, so artists with equal names share one cached
        // image.
        return ModelLoader.LoadData(
            ObjectKey(model.artist.name),
            ArtistImageFetcher(context, deezerService, model, okHttpClient)
        )
    }

    override fun handles(model: ArtistModel): Boolean {
        return true
    }
}
