package vit.musicplayer.mp3player.imusic.service

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.billing.ack.AppHelpers
import player.LocalPlayer
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Plays songs on two [MediaPlayer]s, so that the next song fades in while the one before fades
 * out, over the cross-fade length of the settings. The next song is asked for that long before
 * the current one ends.
 */
class CrossFadePlayer(context: Context) : LocalPlayer(context) {
    private var current = MediaPlayer()
    private var other = MediaPlayer()

    /** The player of the song before, sounding until the current one has faded in. */
    private var fadingOut: MediaPlayer? = null
    private var fadeStep: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    private val nearEnd = Runnable { if (isPlaying) onCompletion?.invoke() }

    override var isInitialized = false
        private set

    /** Whether the song before still sounds under the current one. */
    val isCrossFading: Boolean
        get() = fadingOut != null

    override val isPlaying: Boolean
        get() = isInitialized && current.isPlaying

    override val audioSessionId: Int
        get() = current.audioSessionId

    private val fadeMillis: Int
        get() = PreferenceUtil.crossFadeDuration() * 1000

    /** While a song plays, the new one loads on the other player and fades in when started. */
    override fun setDataSource(path: String): Boolean {
        handler.removeCallbacks(nearEnd)
        if (isPlaying) {
            endFade()
            current.setOnCompletionListener(null)
            fadingOut = current
            current = other.also { other = current }
        }
        isInitialized = prepare(current, path)
        current.setOnCompletionListener { onCompletion?.invoke() }
        return isInitialized
    }

    override fun start(): Boolean {
        if (!isInitialized) return false
        fadingOut?.let { previous ->
            current.setVolume(0f, 0f)
            val fadeStart = SystemClock.uptimeMillis()
            fadeStep = object : Runnable {
                override fun run() {
                    val volume = ((SystemClock.uptimeMillis() - fadeStart) / fadeMillis.coerceAtLeast(1).toFloat()).coerceAtMost(1f)
                    current.setVolume(volume, volume)
                    previous.setVolume(1 - volume, 1 - volume)
                    if (volume < 1f) handler.postDelayed(this, AppHelpers.FADE_STEP_MILLIS) else endFade()
                }
            }.also { handler.post(it) }
        }
        current.start()
        scheduleNearEnd()
        return true
    }

    /** Silences the song before at once. */
    private fun endFade() {
        fadeStep?.let { handler.removeCallbacks(it) }
        fadeStep = null
        fadingOut?.reset()
        fadingOut = null
        if (isInitialized) current.setVolume(1f, 1f)
    }

    private fun scheduleNearEnd() {
        handler.removeCallbacks(nearEnd)
        val untilFade = current.duration - current.currentPosition - fadeMillis
        if (untilFade > 0) handler.postDelayed(nearEnd, untilFade.toLong())
    }

    override fun pause(): Boolean {
        handler.removeCallbacks(nearEnd)
        endFade()
        if (isPlaying) current.pause()
        return isInitialized
    }

    override fun stop() {
        handler.removeCallbacks(nearEnd)
        endFade()
        current.reset()
        isInitialized = false
    }

    override fun position(): Int = if (isInitialized) current.currentPosition else -1

    override fun duration(): Int = if (isInitialized) current.duration else -1

    override fun seek(whereto: Int) {
        if (!isInitialized) return
        current.seekTo(whereto)
        if (isPlaying) scheduleNearEnd()
    }

    override fun setVolume(vol: Float) {
        if (isInitialized) current.setVolume(vol, vol)
    }
}
