package vit.musicplayer.mp3player.imusic.model

/**
 * An artist of the library, known by name.
 */
data class Artist(val name: String)
