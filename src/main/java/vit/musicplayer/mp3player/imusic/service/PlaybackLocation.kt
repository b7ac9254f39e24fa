package vit.musicplayer.mp3player.imusic.service

/**
 * Where the songs play.
 */
enum class PlaybackLocation {
    LOCAL
}
