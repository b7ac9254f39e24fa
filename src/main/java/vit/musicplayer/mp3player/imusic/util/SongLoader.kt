package vit.musicplayer.mp3player.imusic.util

import android.content.Context
import android.provider.MediaStore.Audio.AudioColumns
import android.provider.MediaStore.Audio.Media
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The songs of the device's media store.
 */
object SongLoader {
    /** Every music file the media store knows, by title; none without the permission to read them. */
    @JvmStatic
    fun songs(context: Context): List<Song> {
        val columns = arrayOf(AudioColumns._ID, AudioColumns.TITLE, AudioColumns.DURATION, AudioColumns.DATA,
            AudioColumns.DATE_MODIFIED, AudioColumns.ALBUM_ID, AudioColumns.ARTIST)
        val cursor = try {
            context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, columns, AudioColumns.IS_MUSIC + " != 0", null, AudioColumns.TITLE)
        } catch (e: SecurityException) {
            null
        } ?: return emptyList()
        return cursor.use {
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                Song(row.getLong(0), row.getString(1), row.getLong(2), row.getString(3), row.getLong(4), row.getLong(5), row.getString(6).orEmpty())
            }.toList()
        }
    }
}
