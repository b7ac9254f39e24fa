package vit.musicplayer.mp3player.imusic.db

/** A playlist. */
data class PlaylistEntity(val playlistId: Long, val playlistName: String)

/** A song in a playlist, at its place [sortOrder]. */
data class SongEntity(
    val playlistCreatorId: Long,
    val id: Long,
    val title: String,
    val duration: Long,
    val data: String,
    val dateModified: Long,
    val albumId: Long,
    val artistName: String,
    val sortOrder: Int,
)

/** A playlist with its songs. */
data class PlaylistWithSongs(val playlistEntity: PlaylistEntity, val songs: List<SongEntity>)
