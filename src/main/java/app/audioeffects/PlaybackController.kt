/*
 * Starts and stops the system audio-effect session around playback, watches system settings for
 * volume changes, or builds a schema manager from three providers, depending on which constructor
 * ran. In the playback role, context is a Context, location a PlaybackLocation and _player a
 * Playback. In the volume role, _player holds the AudioManager and location later holds the
 * observer. In the provider role, all three fields hold Providers that get() reads.
 */
package app.audioeffects

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.audiofx.AudioEffect
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.billing.ack.AppHelpers
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import javax.inject.Provider
import player.LocalPlayer
import playback.Playback
import vit.musicplayer.mp3player.imusic.service.CrossFadePlayer
import vit.musicplayer.mp3player.imusic.service.MultiPlayer
import vit.musicplayer.mp3player.imusic.service.PlaybackLocation
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import volume.AudioVolumeObserver
import volume.OnAudioVolumeChangedListener

/**
 * Serves one of three roles depending on the constructor used: local playback control,
 * system volume observation, or providing [j7.w_2] instances. The fields are shared
 * between the roles and hold different objects in each.
 */
class PlaybackController : Factory<Any> {

    val context: Any
    var location: Any? = null
    var _player: Any? = null

    // Mode 2 sets up volume observation; any other mode sets up local playback.
    constructor(c: Context, mode: Int) {
        // Mode 2 leaves location null until registerVolumeObserver fills it.
        if (mode != 2) {
            this.context = c
            location = PlaybackLocation.LOCAL
            // context must already be set here, because createPlayer casts it to Context to build
            // the player.
            _player = createPlayer()
        } else {
            this.context = c
            val manager =
                checkNotNull(ContextCompat.getSystemService(c, AudioManager::class.java))
            _player = manager
        }
    }

    /**
     * Each field holds a Provider here: get() reads context as a Context, _player as a String
     * database name and location as an Int schema version.
     */
    constructor(c: Provider<*>) {
        this.context = c
        _player = EventStoreModule_DbNameFactory.create()
        location = EventStoreModule_SchemaVersionFactory.create()
    }

    /**
     * Opens an audio effect session for the current player and starts playback,
     * or calls [onNotInitialized] if the player is not initialized yet.
     */
    fun openAudioEffectSession(
        onNotInitialized: () -> Unit
    ) {
        // Returns without doing anything when there is no player; nothing is broadcast or started
        // if it is already playing.
        val player1 = _player as Playback? ?: return
        if (player1.isPlaying) {
            return
        }
        if (!player1.isInitialized) {
            onNotInitialized()
            return
        }
        // Announces the player's audio session to effect apps before playback starts, tagged as
        // music and with this app's package name.
        val intent = Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        intent.putExtra(
            AudioEffect.EXTRA_AUDIO_SESSION,
            (_player as Playback?)?.audioSessionId ?: 0
        )
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, (context as Context).packageName)
        intent.putExtra(
            AudioEffect.EXTRA_CONTENT_TYPE,
            AudioEffect.CONTENT_TYPE_MUSIC
        )
        (context as Context).sendBroadcast(intent)
        // Only local playback gets the fade through AppHelpers, and a CrossFadePlayer that is
        // already cross-fading is left alone so a second fade does not start; the player is then
        // started in every case that reaches here.
        run {
            if (location == PlaybackLocation.LOCAL) {
                val player = _player
                if (player is CrossFadePlayer) {
                    if (!player.isCrossFading) {
                        AppHelpers.startFade(_player as Playback, true, null)
                    }
                } else {
                    AppHelpers.startFade(player as Playback, true, null)
                }
            }
            (_player as Playback?)?.let { current ->
                current.start()
            }
        }
    }

    /**
     * When there is no player, the close broadcast carries only the package name and no session
     * id.
     */
    fun sendAudioEffectSessionClose() {
        val intent = Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        val player = _player as Playback?
        if (player != null) {
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.audioSessionId)
        }
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, (context as Context).packageName)
        (context as Context).sendBroadcast(intent)
    }

    /**
     * Example: a cross-fade duration of 0 gives a MultiPlayer, while any other value, such as 3,
     * gives a CrossFadePlayer.
     */
    fun createPlayer(): LocalPlayer {
        return if (PreferenceUtil.crossFadeDuration() == 0) {
            MultiPlayer(context as Context)
        } else {
            CrossFadePlayer(context as Context)
        }
    }

    /**
     * Needs the mode-2 constructor, since _player is cast to AudioManager. The Handler on the main
     * looper makes the observer's callbacks run on the main thread.
     */
    fun registerVolumeObserver(listener: OnAudioVolumeChangedListener) {
        val handler = Handler(Looper.getMainLooper())
        // A repeated call replaces the observer, so the previous one stops first.
        (location as? AudioVolumeObserver)?.let { (context as Context).contentResolver.unregisterContentObserver(it) }
        location = AudioVolumeObserver(handler, _player as AudioManager, listener)
        val contentResolver = (context as Context).contentResolver
        // Passing true also observes every URI beneath Settings.System, not only the base URI.
        contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            (location as AudioVolumeObserver?)!!
        )
    }

    /**
     * Reads the old player's playing state and position before the swap, stops it once the new
     * player is in place, and then reports those values to onSwitched. With no previous player it
     * reports false and 0.
     */
    fun setPlayer(newPlayer: Playback, onSwitched: (Boolean, Int) -> Unit) {
        var isPlaying = false
        val previous = _player as Playback?
        var position = 0
        previous?.let { player ->
            isPlaying = player.isPlaying
            position = player.position()
        }
        this._player = newPlayer
        previous?.stop()
        onSwitched(isPlaying, position)
    }

    /**
     * Reads all three providers on every call and passes their current values to
     * SchemaManager_Factory.newInstance.
     */
    override fun get(): Any {
        val appContext = (context as Provider<*>).get() as Context
        val dbName = (_player as Provider<*>).get() as String
        val schemaVersion = (location as Provider<*>).get() as Int
        return SchemaManager_Factory.newInstance(appContext, dbName, schemaVersion)
    }
}
