/*
 * Repeatedly reports song position and duration to a callback on the main thread, rescheduling
 * itself through message 1 after each report once scheduleRefresh has started the loop.
 */
package app.playback

import android.os.Handler
import android.os.Looper
import android.os.Message
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

class ProgressHandler : Handler {
    val callback: ProgressCallback
    val normalInterval: Int
    val idleInterval: Int
    /**
     * Stays true until a positive duration is seen, so ticks keep the short aligned delay while
     * nothing has been reported yet, even when paused.
     */
    var firstRefresh = true

    constructor(callback: ProgressCallback) : super(Looper.getMainLooper()) {
        this.callback = callback
        normalInterval = 500
        idleInterval = 500
    }

    // Refreshes less often while playback is paused.
    constructor(callback: ProgressCallback, variant: Int) : super(Looper.getMainLooper()) {
        this.callback = callback
        normalInterval = 500
        idleInterval = 1000
    }

    interface ProgressCallback {
        fun onProgressChanged(progress: Int, totalDuration: Int)
    }

    /**
     * Aligns the next tick to the next multiple of normalInterval in the song. At position 1234 ms
     * it waits 500 - 234 = 266 ms, and at 1490 ms the 10 ms result is raised to the 20 ms floor.
     * While paused, after a report with a positive duration, it waits idleInterval instead.
     */
    fun computeDelay(): Int {
        val position = Math.max(MusicPlayerRemote.songProgressMillis(), 0)
        val totalDuration = Math.max(MusicPlayerRemote.songDurationMillis(), 0)
        if (totalDuration > 0) {
            firstRefresh = false
            callback.onProgressChanged(position, totalDuration)
        }
        return if (MusicPlayerRemote.isPlaying || firstRefresh) {
            Math.max(
                20,
                Math.max(
                    normalInterval - position % normalInterval,
                    0
                )
            )
        } else {
            idleInterval
        }
    }

    fun scheduleRefresh() {
        val delay: Long = computeDelay().toLong()
        val message = obtainMessage(1)
        // Removing any pending message 1 first keeps at most one refresh queued, so repeated calls
        // do not start parallel loops.
        removeMessages(1)
        sendMessageDelayed(message, delay)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            val delay = computeDelay().toLong()
            val message = obtainMessage(1)
            removeMessages(1)
            sendMessageDelayed(message, delay)
        }
    }
}
