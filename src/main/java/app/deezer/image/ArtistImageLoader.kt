package app.deezer.image

import android.content.Context

import app.deezer.api.DeezerService

import i5.e

import jf.s_2

import o4.d_2

import u4.n_2

import java.io.InputStream

class ArtistImageLoader(
    private val context: Context,
    private val deezerService: DeezerService,
    private val okHttpClient: s_2,
) : n_2<ArtistModel, InputStream> {
    override fun a(
        model: ArtistModel,
        width: Int, height: Int,
        options: d_2,
    ): n_2.a_2<InputStream> {

        // The key is derived only from the artist name, so artists with the same name share it.
        return n_2.a_2(
            e(model.artist.name),
            ArtistImageFetcher(context, deezerService, model, okHttpClient)
        )
    }

    /**
     * Accepts every model; no artist is rejected here.
     */
    override fun b(model: ArtistModel): Boolean {
        return true
    }
}
