package app.deezer.image

import android.content.Context

import app.deezer.api.DeezerInterceptor
import app.deezer.api.DeezerService

import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit

import jf.s_2

import kf.i_2

import kg.v_2

import okhttp3.logging.HttpLoggingInterceptor

import u4.n_2
import u4.o
import u4.r_2

class ArtistImageLoaderFactory(private val context: Context) : o<ArtistModel, InputStream> {
    private val deezerService: DeezerService
    private val okHttpClient: s_2

    /**
     * Built once, then shared by every loader this factory creates; both clients use the same 500
     * ms limits.
     */
    init {
        deezerService = createDeezerService()
        val imageClientBuilder = s_2.a_2()
        imageClientBuilder.a(500L, TimeUnit.MILLISECONDS)
        imageClientBuilder.b(500L, TimeUnit.MILLISECONDS)
        // call timeout
        imageClientBuilder.B = i_2.b(500L, TimeUnit.MILLISECONDS)
        okHttpClient = s_2(imageClientBuilder)
    }

    private fun createDeezerService(): DeezerService {
        val headerAuthorizationInterceptor = DeezerInterceptor()

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val cacheDir = File(context.applicationContext.cacheDir.absolutePath, "/okhttp-deezer/")
        var cache: okhttp3.a_2? = null

        // `or` does not short-circuit, so mkdir always runs; an existing directory makes mkdir
        // return false, which isDirectory covers. With neither, no cache is set.
        if (cacheDir.mkdir() or cacheDir.isDirectory) cache = okhttp3.a_2(cacheDir)

        val okHttpClientBuilder = s_2.a_2()
        okHttpClientBuilder.l = cache
        okHttpClientBuilder.c.add(headerAuthorizationInterceptor)
        okHttpClientBuilder.a(500L, TimeUnit.MILLISECONDS)
        okHttpClientBuilder.b(500L, TimeUnit.MILLISECONDS)
        // call timeout
        okHttpClientBuilder.B = i_2.b(500L, TimeUnit.MILLISECONDS)
        // Added after the header interceptor, so it runs later in the chain.
        okHttpClientBuilder.c.add(loggingInterceptor)

        val retrofitBuilder = v_2.b_2()
        retrofitBuilder.a("https://api.deezer.com/")
        retrofitBuilder.b = s_2(okHttpClientBuilder)
        // Gson converter
        retrofitBuilder.d.add(lg.a_2(com.google.gson.i_2()))

        return retrofitBuilder.b().b(DeezerService::class.java)
    }

    /**
     * Each loader reuses the service and client from init instead of building new ones.
     */
    override fun a(multiFactory: r_2): n_2<ArtistModel, InputStream> {
        return ArtistImageLoader(context, deezerService, okHttpClient)
    }

    override fun teardown() = Unit
}
