/*
 * Finds and reads lyrics for songs. Embedded lyrics come from the audio file's tag through
 * jaudiotagger. The .lrc files are looked for first next to the audio file, then in a shared
 * lyrics directory under the storage root, named by title and artist; findLyricsFile returns the
 * first existing one or null.
 */
package app.lyrics

import android.util.Log
import app.util.sdk.SdkUtils
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.model.lyrics.Lyrics
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object LyricsFiles {
    val lyricsDirectory = "${SdkUtils.getStorageRoot()}/RetroMusic/lyrics/"

    fun readEmbeddedLyrics(data: String): String? {
        val embeddedLyrics = try {
            val audioFile = AudioFileIO.read(File(data))
            val tag = audioFile.tagOrCreateDefault
            tag.getFirst(FieldKey.LYRICS)
        } catch (ignored: Exception) {
            // Any read or tag failure gives null instead of an exception.
            return null
        }
        // Tag lyrics that Lyrics.isSynchronized rejects are dropped.
        return if (Lyrics.isSynchronized(embeddedLyrics)) embeddedLyrics else null
    }

    fun toLrcPath(path: String): String {
        // Only the extension after the last "." changes, e.g. /music/mp3/a.mp3 becomes
        // /music/mp3/a.lrc.
        val extension = path.substring(path.lastIndexOf(".") + 1)
        // With no "." in the path, lastIndexOf gives -1, the extension is the whole path, and the
        // result is just "lrc".
        return path.removeSuffix(extension) + "lrc"
    }

    fun buildLrcFileName(name: String, artist: String): String {
        return buildString {
            append(lyricsDirectory, name, " - ", artist)
            append(".lrc")
        }
    }

    fun readFileText(lrcFile: File): String {
        return try {
            val reader = BufferedReader(FileReader(lrcFile))
            reader.readLines().joinToString("\n")
        } catch (e: Exception) {
            Log.i("Error", "Error Occurred")
            ""
        }
    }

    fun findLyricsFile(song: Song) = if (File(toLrcPath(song.data)).exists()) {
        File(toLrcPath(song.data)).takeIf { it.exists() }
    } else if (File(buildLrcFileName(song.title, song.artistName)).exists()) {
        File(buildLrcFileName(song.title, song.artistName)).takeIf { it.exists() }
    } else null
}
