package remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import vit.musicplayer.mp3player.imusic.R

/**
 * The remote flags that switch each ad placement on or off, read from Remote Config with the
 * app's defaults under it.
 */
class RemoteConfigManager {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun isEnabled(key: String): Boolean = remoteConfig.getBoolean(key)

    companion object {
        @JvmStatic
        var instance: RemoteConfigManager? = null
    }
}
