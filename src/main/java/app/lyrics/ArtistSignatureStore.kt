package app.lyrics

import android.content.Context
import android.content.SharedPreferences

class ArtistSignatureStore(context: Context) {

    /**
     * MODE_PRIVATE keeps these preferences readable only by this app.
     */
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("artist_signatures", Context.MODE_PRIVATE)

    companion object {
        @JvmField
        var instance: ArtistSignatureStore? = null
    }
}
