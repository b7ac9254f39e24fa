package vit.musicplayer.mp3player.imusic.model

/**
 * A song of the device's media store: its id, tags, file path and album.
 */
data class Song(
    val id: Long,
    val title: String,
    val duration: Long,
    val data: String,
    val dateModified: Long,
    val albumId: Long,
    val artistName: String,
)
