package app.audio.cover

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import org.jaudiotagger.audio.AudioFileIO

private val FALLBACKS = listOf("cover.jpg", "album.jpg", "folder.jpg", "cover.png", "album.png", "folder.png")

/**
 * Opens the cover of an audio file that the media retriever found none in: the artwork in the
 * file's tag as jaudiotagger reads it, else the cover image kept beside the file (cover, album or
 * folder, as .jpg or .png); FileNotFoundException when there is neither.
 */
fun openFallbackCover(path: String): InputStream {
    val file = File(path)
    val artwork = try {
        AudioFileIO.read(file).tag?.firstArtwork?.binaryData
    } catch (e: Exception) {
        // An unreadable or untagged file has no embedded artwork.
        null
    }
    if (artwork != null) return ByteArrayInputStream(artwork)
    for (name in FALLBACKS) {
        val cover = File(file.parentFile, name)
        if (cover.exists()) return FileInputStream(cover)
    }
    throw FileNotFoundException("No cover image in or beside $path")
}
