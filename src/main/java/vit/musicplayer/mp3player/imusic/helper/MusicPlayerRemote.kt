package vit.musicplayer.mp3player.imusic.helper

import android.media.MediaPlayer
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The app's access to playback: the playing queue, the current position in it, and the
 * [MediaPlayer] that plays the current song's file.
 */
object MusicPlayerRemote {
    private var player: MediaPlayer? = null

    @JvmStatic
    val isPlaying: Boolean
        get() = player?.isPlaying == true

    @JvmStatic
    val playingQueue = mutableListOf<Song>()

    /** The current song's index in the queue, -1 when the queue is empty. */
    @JvmStatic
    var position = -1
        private set

    @JvmStatic
    val currentSong: Song?
        get() = playingQueue.getOrNull(position)

    /** Replaces the queue with [queue], at its first song. */
    @JvmStatic
    fun openQueue(queue: List<Song>) {
        playingQueue.clear()
        playingQueue.addAll(queue)
        setPosition(if (queue.isEmpty()) -1 else 0)
    }

    /** Plays [song] of the queue. */
    @JvmStatic
    fun playItem(song: Song) {
        setPosition(playingQueue.indexOf(song))
        startPlaying()
    }

    /** Plays [song]: from its place in the queue, or as a queue of its own. */
    @JvmStatic
    fun playSong(song: Song) {
        if (song in playingQueue) playItem(song) else {
            openQueue(listOf(song))
            startPlaying()
        }
    }

    @JvmStatic
    fun startPlaying() {
        player?.start()
    }

    @JvmStatic
    fun resumePlaying() = startPlaying()

    @JvmStatic
    fun pauseSong() {
        if (isPlaying) player?.pause()
    }

    @JvmStatic
    fun togglePlayPause() = if (isPlaying) pauseSong() else resumePlaying()

    /** Goes on to the next song of the queue, playing; at the end of the queue nothing changes. */
    @JvmStatic
    fun playNextSong() {
        if (position + 1 < playingQueue.size) {
            setPosition(position + 1)
            startPlaying()
        }
    }

    @JvmStatic
    fun seekTo(millis: Int) {
        player?.seekTo(millis)
    }

    /** The position in the current song, -1 when nothing is loaded. */
    @JvmStatic
    fun songProgressMillis(): Int = player?.currentPosition ?: -1

    /** The current song's length, -1 when nothing is loaded. */
    @JvmStatic
    fun songDurationMillis(): Int = player?.duration ?: -1

    /** Moves to [index] of the queue and loads that song's file, released when there is none. */
    private fun setPosition(index: Int) {
        position = index
        player?.release()
        player = currentSong?.let { song ->
            MediaPlayer().apply {
                setDataSource(song.data)
                prepare()
                setOnCompletionListener { playNextSong() }
            }
        }
    }
}
