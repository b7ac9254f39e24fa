/*
 * Builds media-store content URIs from ids: one for an album's artwork and one for a song's audio
 * file.
 */
package vit.musicplayer.mp3player.imusic.util

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/**
 * Media-store addresses of songs and album art.
 */
object MusicUtil {
    /**
     * The album id becomes the last path segment, so album 42 gives the albumart path ending in
     * /42.
     */
    @JvmStatic
    fun getAlbumArtUri(albumId: Long): Uri =
        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)

    @JvmStatic
    fun getSongFileUri(songId: Long): Uri =
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId)
}
