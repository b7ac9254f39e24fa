package vit.musicplayer.mp3player.imusic.fragments

/**
 * What a screen's view model loads anew.
 */
enum class ReloadType {
    Suggestions
}
