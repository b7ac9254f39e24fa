package vit.musicplayer.mp3player.imusic.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.audioeffects.PlaybackController
import playback.Playback
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.service.CrossFadePlayer
import vit.musicplayer.mp3player.imusic.service.MusicService
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * The app's access to playback: the playing queue, the current position in it, and the local
 * player ([PlaybackController]) that plays the current song's file.
 */
object MusicPlayerRemote {
    /** The service the screens are bound to; null until one connects. */
    @JvmField
    var musicService: MusicService? = null

    private var controller: PlaybackController? = null

    /** The local playback of the application, made on first use. */
    @JvmStatic
    val playbackController: PlaybackController
        get() = controller?.takeIf { it.context === App.instance } ?: PlaybackController(App.instance, 0).also {
            controller = it
            (it._player as Playback).onCompletion = ::onSongEnded
        }

    private val playback: Playback
        get() = playbackController._player as Playback

    /** Told each time the current song, the queue's order or a mode changes. */
    @JvmStatic
    val metaListeners = mutableSetOf<() -> Unit>()

    @JvmStatic
    val isPlaying: Boolean
        get() = controller != null && playback.isPlaying

    @JvmStatic
    val playingQueue = mutableListOf<Song>()

    /** The current song's index in the queue, -1 when the queue is empty. */
    @JvmStatic
    var position = -1
        private set

    @JvmStatic
    val currentSong: Song?
        get() = playingQueue.getOrNull(position)

    /** The queue in its own order, which comes back when shuffle goes off. */
    private val originalQueue = mutableListOf<Song>()

    /** Shuffle off or on: on, the rest of the queue plays in a random order after the current song, which goes on playing. */
    @JvmStatic
    var shuffleMode = SHUFFLE_MODE_NONE
        set(value) {
            field = value
            orderQueue(currentSong)
            metaListeners.toList().forEach { it() }
        }

    /** Repeat off, all (the last song goes on to the first) or one (the song plays again at its end). */
    @JvmStatic
    var repeatMode = REPEAT_MODE_NONE
        set(value) {
            field = value
            metaListeners.toList().forEach { it() }
        }

    @JvmStatic
    fun toggleShuffleMode() {
        shuffleMode = if (shuffleMode == SHUFFLE_MODE_NONE) SHUFFLE_MODE_SHUFFLE else SHUFFLE_MODE_NONE
    }

    /** Steps the repeat mode: off, all, one, off. */
    @JvmStatic
    fun cycleRepeatMode() {
        repeatMode = (repeatMode + 1) % 3
    }

    /** Puts the queue in the shuffle mode's order, [song] first when shuffled, and points at [song]. */
    private fun orderQueue(song: Song?) {
        playingQueue.clear()
        if (shuffleMode == SHUFFLE_MODE_SHUFFLE && song != null) {
            playingQueue += song
            playingQueue += (originalQueue - song).shuffled()
        } else {
            playingQueue += originalQueue
        }
        position = if (song == null) -1 else playingQueue.indexOf(song)
    }

    /** Binds [context] to the music service; [onConnected] runs once it is connected. */
    @JvmStatic
    fun bindToService(context: Context, onConnected: () -> Unit): ServiceConnection {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                musicService = (binder as? MusicService.MusicBinder)?.service
                onConnected()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                musicService = null
            }
        }
        context.bindService(Intent(context, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)
        return connection
    }

    /** Replaces the queue with [queue], at its first song; with shuffle on, the rest follows in a random order. */
    @JvmStatic
    fun openQueue(queue: List<Song>) {
        originalQueue.clear()
        originalQueue.addAll(queue)
        orderQueue(queue.firstOrNull())
        setPosition(position)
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

    /** Starts the loaded song with the audio-effect session open, loading the current one first if none is. */
    @JvmStatic
    fun startPlaying() {
        playbackController.openAudioEffectSession {
            if (setPosition(position)) playbackController.openAudioEffectSession {}
        }
    }

    @JvmStatic
    fun resumePlaying() = startPlaying()

    @JvmStatic
    fun pauseSong() {
        if (isPlaying) playback.pause()
    }

    @JvmStatic
    fun togglePlayPause() = if (isPlaying) pauseSong() else resumePlaying()

    /** Goes on to the next song of the queue, playing; at its end to the first with repeat all, else nothing changes. */
    @JvmStatic
    fun playNextSong() {
        val next = when {
            position + 1 < playingQueue.size -> position + 1
            repeatMode == REPEAT_MODE_ALL && playingQueue.isNotEmpty() -> 0
            else -> return
        }
        setPosition(next)
        startPlaying()
    }

    /** Goes back to the previous song of the queue, playing; at its start the song plays again from 0. */
    @JvmStatic
    fun playPreviousSong() {
        if (position > 0) setPosition(position - 1) else seekTo(0)
        startPlaying()
    }

    @JvmStatic
    fun seekTo(millis: Int) {
        if (controller != null) playback.seek(millis)
    }

    /** The position in the current song, -1 when nothing is loaded. */
    @JvmStatic
    fun songProgressMillis(): Int = if (controller != null) playback.position() else -1

    /** The current song's length, -1 when nothing is loaded. */
    @JvmStatic
    fun songDurationMillis(): Int = if (controller != null) playback.duration() else -1

    /** At a song's end: the sleep timer's stop if one is pending, else the same song with repeat one, else the next song. */
    private fun onSongEnded() {
        val service = musicService
        when {
            service != null && service.pendingQuit -> service.quit()
            repeatMode == REPEAT_MODE_THIS -> if (setPosition(position)) startPlaying()
            else -> playNextSong()
        }
    }

    /**
     * Moves to [index] of the queue and loads that song's file on a player of the kind the
     * cross-fade setting asks for; false when there is no song or it can't be played.
     */
    private fun setPosition(index: Int): Boolean {
        position = index
        val controller = playbackController
        if ((PreferenceUtil.crossFadeDuration() == 0) == (controller._player is CrossFadePlayer)) {
            controller.setPlayer(controller.createPlayer()) { _, _ -> }
            playback.onCompletion = ::onSongEnded
        }
        val song = currentSong
        val loaded = song != null && playback.setDataSource(song.data)
        if (!loaded) playback.stop()
        metaListeners.toList().forEach { it() }
        return loaded
    }

    const val SHUFFLE_MODE_NONE = 0
    const val SHUFFLE_MODE_SHUFFLE = 1
    const val REPEAT_MODE_NONE = 0
    const val REPEAT_MODE_ALL = 1
    const val REPEAT_MODE_THIS = 2
}
