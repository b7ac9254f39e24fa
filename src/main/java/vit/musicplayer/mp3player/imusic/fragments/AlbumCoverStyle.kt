package vit.musicplayer.mp3player.imusic.fragments

/**
 * The styles of the album cover on the now-playing screen.
 */
enum class AlbumCoverStyle {
    Normal
}
