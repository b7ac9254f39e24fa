package vit.musicplayer.mp3player.imusic.helper

import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The app's access to playback: the playing queue, the current position in it and whether it
 * plays.
 */
object MusicPlayerRemote {
    @JvmStatic
    var isPlaying = false

    @JvmStatic
    val playingQueue = mutableListOf<Song>()

    /** The current song's index in the queue, -1 when the queue is empty. */
    @JvmStatic
    var position = -1
        private set

    /** Replaces the queue with [queue], at its first song. */
    @JvmStatic
    fun openQueue(queue: List<Song>) {
        playingQueue.clear()
        playingQueue.addAll(queue)
        position = if (queue.isEmpty()) -1 else 0
    }

    /** Plays [song] of the queue. */
    @JvmStatic
    fun playItem(song: Song) {
        position = playingQueue.indexOf(song)
        isPlaying = position >= 0
    }

    @JvmStatic
    fun startPlaying() {
        isPlaying = position >= 0
    }

    @JvmStatic
    fun resumePlaying() {
        isPlaying = position >= 0
    }

    @JvmStatic
    fun pauseSong() {
        isPlaying = false
    }
}
