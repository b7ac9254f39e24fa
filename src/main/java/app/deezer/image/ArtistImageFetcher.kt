/*
 * Loads an artist picture for Glide in two blocking steps: a Deezer search, then an OkHttp
 * download of the first result's picture, returned as a stream. loadData runs both on the calling
 * thread. Both calls are kept in fields so cancel() can stop whichever is in flight, and the
 * stream is kept so cleanup() can close it after Glide has read it. The download policy setting is
 * checked first. Every failure, including a missing picture or a reply outside 200 to 299, goes to
 * onLoadFailed.
 */
package app.deezer.image

import android.content.Context
import android.net.ConnectivityManager
import app.deezer.api.DeezerResponse
import app.deezer.api.DeezerService
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Finds an artist on Deezer by name and downloads the picture of the best match.
 */
class ArtistImageFetcher(
    private val context: Context,
    private val deezerService: DeezerService,
    private val model: ArtistModel,
    private val okHttpClient: OkHttpClient,
) : DataFetcher<InputStream> {
    private var searchCall: Call<DeezerResponse>? = null
    private var imageCall: okhttp3.Call? = null
    private var stream: InputStream? = null

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        if (!isDownloadAllowed()) {
            callback.onLoadFailed(IOException("Artist images are not downloaded on this network"))
            return
        }
        try {
            // With limit 1, only the first artist found is used.
            val call = deezerService.searchArtist(model.artist.name, 1)
            searchCall = call
            val artist = call.execute().body()?.data?.firstOrNull()
            // The XL picture is preferred and the big one is the fallback; with neither, the load
            // fails.
            val url = artist?.pictureXl ?: artist?.pictureBig
                ?: throw IOException("No Deezer picture for " + model.artist.name)
            val request = okHttpClient.newCall(Request.Builder().url(url).build())
            imageCall = request
            val response = request.execute()
            if (!response.isSuccessful) {
                // The failed response is closed before throwing, since its body is never read.
                response.close()
                throw IOException("Deezer picture answered " + response.code)
            }
            stream = response.body!!.byteStream()
            callback.onDataReady(stream)
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    /** The auto_download_images_policy setting: always, only on Wi-Fi (the default), or never. */
    @Suppress("DEPRECATION")
    private fun isDownloadAllowed(): Boolean =
        when (PreferenceUtil.sharedPreferences.getString("auto_download_images_policy", "only_wifi")) {
            "always" -> true
            "only_wifi" -> (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
            else -> false
        }

    override fun cleanup() {
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }
    }

    override fun cancel() {
        searchCall?.cancel()
        imageCall?.cancel()
    }
}
