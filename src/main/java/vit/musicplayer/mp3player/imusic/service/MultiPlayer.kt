/*
 * Wraps one MediaPlayer that is reused for every song. setDataSource prepares it through
 * LocalPlayer.prepare and records the result in isInitialized, which gates start, seek, volume,
 * position and duration. stop resets the player and clears the flag, so setDataSource must run
 * again before playing.
 */
package vit.musicplayer.mp3player.imusic.service

import android.content.Context
import android.media.MediaPlayer
import player.LocalPlayer

/**
 * Plays one song after another on a single [MediaPlayer].
 */
class MultiPlayer(context: Context) : LocalPlayer(context) {
    private val player = MediaPlayer()

    override var isInitialized = false
        private set

    override val isPlaying: Boolean
        get() = isInitialized && player.isPlaying

    override val audioSessionId: Int
        get() = player.audioSessionId

    override fun setDataSource(path: String): Boolean {
        // After a failed prepare isInitialized is false, so the later calls do nothing and return
        // false or -1.
        isInitialized = prepare(player, path)
        player.setOnCompletionListener { onCompletion?.invoke() }
        return isInitialized
    }

    override fun start(): Boolean {
        if (isInitialized) player.start()
        return isInitialized
    }

    override fun pause(): Boolean {
        if (isPlaying) player.pause()
        return isInitialized
    }

    override fun stop() {
        player.reset()
        isInitialized = false
    }

    override fun position(): Int = if (isInitialized) player.currentPosition else -1

    override fun duration(): Int = if (isInitialized) player.duration else -1

    override fun seek(whereto: Int) {
        if (isInitialized) player.seekTo(whereto)
    }

    override fun setVolume(vol: Float) {
        if (isInitialized) player.setVolume(vol, vol)
    }
}
