package app.lyrics

import android.content.Context
import android.content.SharedPreferences

class ArtistSignatureStore(context: Context) {

    /**
     * MODE_PRIVATE keeps these preferences readable only by this app.
     */
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("artist_signatures", Context.MODE_PRIVATE)

    /** A new signature for the artist, so that the artist's image is loaded anew, not from the caches. */
    fun updateArtistSignature(artistName: String) {
        prefs.edit().putLong(artistName, System.currentTimeMillis()).apply()
    }

    companion object {
        @JvmField
        var instance: ArtistSignatureStore? = null
    }
}
