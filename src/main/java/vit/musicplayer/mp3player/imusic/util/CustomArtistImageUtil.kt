package vit.musicplayer.mp3player.imusic.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.lyrics.ArtistSignatureStore
import java.io.File
import java.net.URLEncoder
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.model.Artist

/**
 * Artist images the user picked: a flag per artist in its preferences, and the image file in the
 * app's files.
 */
class CustomArtistImageUtil(private val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("custom_artist_image", Context.MODE_PRIVATE)

    /**
     * Keeps the picked image as the artist's own, and gives the artist a new image signature so
     * that the new image is shown instead of the cached one.
     */
    fun setCustomArtistImage(artist: Artist, uri: Uri) {
        val file = Files.fileFor(artist)
        file.parentFile?.mkdirs()
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        prefs.edit().putBoolean(Files.keyFor(artist), true).apply()
        val signatures = ArtistSignatureStore.instance
            ?: ArtistSignatureStore(context.applicationContext).also { ArtistSignatureStore.instance = it }
        signatures.updateArtistSignature(artist.name)
    }

    companion object {
        var instance: CustomArtistImageUtil? = null
    }

    object Files {
        fun keyFor(artist: Artist): String = URLEncoder.encode(artist.name, "UTF-8")

        fun fileFor(artist: Artist): File =
            File(File(App.instance.filesDir, "custom_artist_images"), keyFor(artist) + ".jpeg")
    }
}
