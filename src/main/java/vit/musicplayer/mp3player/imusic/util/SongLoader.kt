package vit.musicplayer.mp3player.imusic.util

import android.content.Context
import android.provider.MediaStore.Audio.AudioColumns
import android.provider.MediaStore.Audio.Media
import vit.musicplayer.mp3player.imusic.db.LibraryQueries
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
        return LibraryQueries.rows(context, Media.EXTERNAL_CONTENT_URI, columns, AudioColumns.IS_MUSIC + " != 0", null, AudioColumns.TITLE) {
            Song(getLong(0), getString(1), getLong(2), getString(3), getLong(4), getLong(5), getString(6).orEmpty())
        }
    }
}
