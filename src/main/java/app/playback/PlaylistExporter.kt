/*
 * Writes a playlist to a file in a given directory, one entry per song in ascending sortOrder.
 * Each entry is an #EXTINF line followed by the song's data path on its own line.
 */
package app.playback

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import app.billing.ack.AppHelpers
import vit.musicplayer.mp3player.imusic.db.PlaylistWithSongs

object PlaylistExporter {

    @Throws(IOException::class)
    fun exportPlaylist(dir: File, playlistWithSongs: PlaylistWithSongs): File {
        // The result of mkdirs is not checked; if the directory is still missing, FileWriter
        // throws the IOException.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val fileName = "${playlistWithSongs.playlistEntity.playlistName}" + ""
        val outFile = File(dir, fileName)
        val songs = AppHelpers.toSongs(playlistWithSongs.songs.sortedWith(SongEntityComparator()))
        // With no songs nothing is written, yet the File is still returned even though it may not
        // exist.
        if (songs.isNotEmpty()) {
            BufferedWriter(FileWriter(outFile)).use { writer ->
                writer.write("")
                songs.forEach { song ->
                    writer.newLine()
                    writer.write("#EXTINF:${song.duration}${song.artistName}${song.title}")
                    writer.newLine()
                    writer.write(song.data)
                }
            }
        }
        return outFile
    }
}
