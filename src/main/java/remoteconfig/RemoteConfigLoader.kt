package remoteconfig

import ads.admob.AdCallbacks
import app.config.AppVersion
import app.config.Prefs
import app.settings.GsonHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import config.ConfigRepository
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Loads the remote config into [config], the repository its flags are read from, and reads its
 * values into [AppVersion].
 */
class RemoteConfigLoader(@JvmField var config: ConfigRepository?) {
    constructor() : this(null)

    /** Fetches and activates the remote config; [callback] is told once that is done, failed or not. */
    @Suppress("UNCHECKED_CAST")
    fun fetch(callback: RemoteCompleteCallback) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        config = remoteConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener(AdCallbacks(0, callback, this) as OnCompleteListener<Boolean>)
    }

    /**
     * The config's values under AppVersion's keys: a value holding a JSON list or object (the
     * notification list) is read as JSON, any other as text. Values that don't fit give an empty
     * AppVersion.
     */
    val appVersion: AppVersion
        get() {
            val json = JsonObject()
            config?.all?.forEach { (key, value) ->
                val text = value.trim()
                json.add(key, if (text.startsWith("[") || text.startsWith("{")) {
                    runCatching { JsonParser.parseString(text) }.getOrElse { JsonPrimitive(value) }
                } else JsonPrimitive(value))
            }
            return runCatching { GsonHolder.gson.fromJson(json, AppVersion::class.java) }.getOrNull() ?: AppVersion()
        }

    /**
     * Hands the config on to what reads it: the developer id for About's more apps, and the
     * reminder texts for the daily notifications.
     */
    fun save(appVersion: AppVersion) {
        appVersion.idDeveloper?.let { Prefs.preferences.edit().putString("ID_DEVELOPER", it).apply() }
        appVersion.notification?.let {
            PreferenceUtil.sharedPreferences.edit().putString(PreferenceUtil.NOTIFICATION_LIST, GsonHolder.gson.toJson(it)).apply()
        }
    }
}
