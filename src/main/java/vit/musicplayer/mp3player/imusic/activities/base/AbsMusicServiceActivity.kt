package vit.musicplayer.mp3player.imusic.activities.base

import android.content.ServiceConnection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * Base of the screens that play music: bound to the music service while they exist, and told
 * when the current song changes while they are started.
 */
abstract class AbsMusicServiceActivity : AppCompatActivity() {
    private var serviceConnection: ServiceConnection? = null
    private val metaListener: () -> Unit = { onPlayingMetaChanged() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceConnection = MusicPlayerRemote.bindToService(this) { onServiceConnected() }
    }

    override fun onStart() {
        super.onStart()
        MusicPlayerRemote.metaListeners += metaListener
    }

    override fun onStop() {
        MusicPlayerRemote.metaListeners -= metaListener
        super.onStop()
    }

    override fun onDestroy() {
        serviceConnection?.let { unbindService(it) }
        super.onDestroy()
    }

    open fun onServiceConnected() {}

    open fun onPlayingMetaChanged() {}
}
