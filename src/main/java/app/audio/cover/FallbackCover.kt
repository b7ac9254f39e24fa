package app.audio.cover

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

private val FALLBACKS = listOf("cover.jpg", "album.jpg", "folder.jpg", "cover.png", "album.png", "folder.png")

/**
 * Opens the cover image kept beside an audio file (cover, album or folder, as .jpg or .png);
 * FileNotFoundException when its folder holds none.
 */
fun openFallbackCover(path: String): InputStream {
    val folder = File(path).parentFile
    for (name in FALLBACKS) {
        val cover = File(folder, name)
        if (cover.exists()) return FileInputStream(cover)
    }
    throw FileNotFoundException("No cover image beside $path")
}
