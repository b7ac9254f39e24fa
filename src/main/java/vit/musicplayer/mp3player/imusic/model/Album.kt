package vit.musicplayer.mp3player.imusic.model

/**
 * An album of the library: its media-store id and title.
 */
data class Album(val id: Long, val title: String)
