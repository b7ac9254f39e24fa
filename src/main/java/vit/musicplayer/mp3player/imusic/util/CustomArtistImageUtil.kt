package vit.musicplayer.mp3player.imusic.util

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.net.URLEncoder
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.model.Artist

/**
 * Artist images the user picked: a flag per artist in its preferences, and the image file in the
 * app's files.
 */
class CustomArtistImageUtil(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("custom_artist_image", Context.MODE_PRIVATE)

    companion object {
        var instance: CustomArtistImageUtil? = null
    }

    object Files {
        fun keyFor(artist: Artist): String = URLEncoder.encode(artist.name, "UTF-8")

        fun fileFor(artist: Artist): File =
            File(File(App.instance.filesDir, "custom_artist_images"), keyFor(artist) + ".jpeg")
    }
}
