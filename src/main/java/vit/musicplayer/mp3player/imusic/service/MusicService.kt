package vit.musicplayer.mp3player.imusic.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import vit.musicplayer.mp3player.imusic.activities.LockScreenActivity
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * The service the screens bind to while music plays: it ends playback when the sleep timer
 * says so, shows the lock-screen player when the screen goes off during playback, and closes
 * the audio-effect session when it ends.
 */
class MusicService : Service() {
    /** Set by the sleep timer when playback is to stop at the end of the current song. */
    @JvmField
    var pendingQuit = false

    inner class MusicBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }

    private val binder = MusicBinder()

    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (MusicPlayerRemote.isPlaying) {
                startActivity(Intent(context, LockScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenOffReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenOffReceiver, filter)
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_QUIT -> quit()
            ACTION_PENDING_QUIT -> pendingQuit = true
        }
        return START_NOT_STICKY
    }

    /** Stops the music for good. */
    fun quit() {
        pendingQuit = false
        MusicPlayerRemote.pauseSong()
        stopSelf()
    }

    override fun onDestroy() {
        unregisterReceiver(screenOffReceiver)
        MusicPlayerRemote.playbackController.sendAudioEffectSessionClose()
        super.onDestroy()
    }

    companion object {
        const val ACTION_QUIT = "vit.musicplayer.mp3player.imusic.quitservice"
        const val ACTION_PENDING_QUIT = "vit.musicplayer.mp3player.imusic.pendingquitservice"
    }
}
