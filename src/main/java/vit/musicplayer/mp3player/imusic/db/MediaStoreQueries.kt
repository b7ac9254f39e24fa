/*
 * Reads songs and playlists from the media store's external audio tables through the content
 * resolver and turns each cursor row into a Song or SongEntity by column position. Both
 * single-song lookups share one private query that matches one column exactly and keeps the first
 * row. Playlists are read in two passes: first the playlist list, then one members query per
 * playlist. The positional getters depend on the column order of the projections, so any change to
 * those arrays must follow through to every index used.
 */
package vit.musicplayer.mp3player.imusic.db

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The playlists and songs of the device's media store.
 */
object MediaStoreQueries {
    /**
     * Order matters: song() reads these by index 0 to 6, and playlists() reuses indices 1 to 6
     * after putting AUDIO_ID in place of _ID.
     */
    private val SONG_COLUMNS = arrayOf(
        MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE,
        MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.DATA,
        MediaStore.Audio.AudioColumns.DATE_MODIFIED, MediaStore.Audio.AudioColumns.ALBUM_ID,
        MediaStore.Audio.AudioColumns.ARTIST,
    )

    /** The song whose file is [path], or null when the media store has none. */
    @JvmStatic
    fun songByPath(context: Context, path: String): Song? = song(context, MediaStore.Audio.AudioColumns.DATA, path)

    /** The song of media-store id [id], or null when the media store has none. */
    @JvmStatic
    fun songById(context: Context, id: Long): Song? = song(context, MediaStore.Audio.AudioColumns._ID, id.toString())

    /**
     * A null cursor and an empty result both give null; when several rows match, only the first is
     * used.
     */
    private fun song(context: Context, column: String, value: String): Song? = context.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_COLUMNS, "$column = ?", arrayOf(value), null,
    )?.use { c ->
        if (c.moveToFirst()) Song(c.getLong(0), c.getString(1), c.getLong(2), c.getString(3), c.getLong(4), c.getLong(5), c.getString(6)) else null
    }

    /** Every playlist with its songs, each song with its place in the playlist. */
    @JvmStatic
    fun playlists(context: Context): List<PlaylistWithSongs> {
        val resolver = context.contentResolver
        // A null playlist cursor ends the whole read with an empty list, not with playlists that
        // have no songs.
        val playlists = resolver.query(
            MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME), null, null, null,
        )?.use { c -> c.rows { PlaylistEntity(getLong(0), getString(1)) } } ?: return emptyList()
        // Runs one members query per playlist, in the order the playlists cursor returned them.
        return playlists.map { playlist ->
            val songs = resolver.query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.playlistId),
                arrayOf(MediaStore.Audio.Playlists.Members.AUDIO_ID) + SONG_COLUMNS.drop(1) +
                    MediaStore.Audio.Playlists.Members.PLAY_ORDER, null, null, null,
            )?.use { c ->
                c.rows {
                    // The projection is AUDIO_ID, the six song columns after _ID, then PLAY_ORDER,
                    // so index 7 is the song's place in the playlist; a null members cursor gives
                    // that playlist an empty song list.
                    SongEntity(playlist.playlistId, getLong(0), getString(1), getLong(2), getString(3), getLong(4), getLong(5), getString(6), getInt(7))
                }
            }.orEmpty()
            PlaylistWithSongs(playlist, songs)
        }
    }

    /**
     * Reads on from the cursor's current position, so a freshly opened cursor yields every row.
     */
    private fun <T> Cursor.rows(row: Cursor.() -> T): List<T> {
        val list = mutableListOf<T>()
        while (moveToNext()) list += row()
        return list
    }
}
