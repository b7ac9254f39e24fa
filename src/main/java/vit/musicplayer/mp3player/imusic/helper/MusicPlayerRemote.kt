package vit.musicplayer.mp3player.imusic.helper

/**
 * The app's access to playback.
 */
object MusicPlayerRemote {
    @JvmStatic
    var isPlaying = false
}
