/*
 * Builds a Retrofit Deezer service and a separate OkHttp client for image downloads once per
 * factory, then hands the same pair to each ArtistImageLoader that Glide requests. The service
 * client adds a disk cache, a header interceptor and body logging, and both clients give up after
 * 500 ms.
 */
package app.deezer.image

import android.content.Context

import app.deezer.api.DeezerInterceptor
import app.deezer.api.DeezerService

import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.gson.Gson

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ArtistImageLoaderFactory(private val context: Context) : ModelLoaderFactory<ArtistModel, InputStream> {
    private val deezerService: DeezerService
    private val okHttpClient: OkHttpClient

    init {
        deezerService = createDeezerService()
        // The image client has no cache and no interceptors, only the same 500 ms limits.
        val imageClientBuilder = OkHttpClient.Builder()
        imageClientBuilder.connectTimeout(500L, TimeUnit.MILLISECONDS)
        imageClientBuilder.readTimeout(500L, TimeUnit.MILLISECONDS)
        imageClientBuilder.callTimeout(500L, TimeUnit.MILLISECONDS)
        okHttpClient = imageClientBuilder.build()
    }

    private fun createDeezerService(): DeezerService {
        val headerAuthorizationInterceptor = DeezerInterceptor()

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val cacheDir = File(context.applicationContext.cacheDir.absolutePath, "/okhttp-deezer/")
        var cache: Cache? = null

        // mkdir returns false when the folder already exists, so isDirectory covers that case; if
        // both are false, cache stays null and requests go uncached. The size is 10 × 1024 × 1024
        // = 10,485,760 bytes.
        if (cacheDir.mkdir() or cacheDir.isDirectory) cache = Cache(cacheDir, 10L * 1024 * 1024)

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.cache(cache)
        okHttpClientBuilder.addInterceptor(headerAuthorizationInterceptor)
        okHttpClientBuilder.connectTimeout(500L, TimeUnit.MILLISECONDS)
        okHttpClientBuilder.readTimeout(500L, TimeUnit.MILLISECONDS)
        okHttpClientBuilder.callTimeout(500L, TimeUnit.MILLISECONDS)
        // This is added after DeezerInterceptor, so the logged request already carries that
        // interceptor's changes.
        okHttpClientBuilder.addInterceptor(loggingInterceptor)

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(DeezerService.baseUrl)
        retrofitBuilder.client(okHttpClientBuilder.build())
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))

        return retrofitBuilder.build().create(DeezerService::class.java)
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ArtistModel, InputStream> {
        return ArtistImageLoader(context, deezerService, okHttpClient)
    }

    /**
     * There is nothing to release, and the shared clients stay with the factory.
     */
    override fun teardown() = Unit
}
