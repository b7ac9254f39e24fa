package app.deezer.api

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Deezer's artist search, used to find artist pictures.
 */
interface DeezerService {
    @GET("search/artist")
    fun searchArtist(@Query("q") artistName: String, @Query("limit") limit: Int): Call<DeezerResponse>

    companion object {
        /** Where the artist search is sent; a setting, which tests point at a local server. */
        @Volatile
        var baseUrl = "https://api.deezer.com/"
    }
}

/**
 * The artists a search found, best match first.
 */
class DeezerResponse(val data: List<DeezerArtist>?)

class DeezerArtist(
    @SerializedName("picture_xl") val pictureXl: String?,
    @SerializedName("picture_big") val pictureBig: String?,
)
