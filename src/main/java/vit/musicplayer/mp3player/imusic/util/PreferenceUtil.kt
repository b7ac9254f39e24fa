package vit.musicplayer.mp3player.imusic.util

import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import app.config.ScheduleNotification
import app.settings.GsonHolder
import com.google.gson.reflect.TypeToken
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.fragments.AlbumCoverStyle

/**
 * The app's settings, in the default shared preferences.
 */
object PreferenceUtil {
    const val NOTIFICATION_LIST = "notification_list"
    const val SHOW_LYRICS = "show_lyrics"

    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.instance)

    /**
     * The reminder texts the remote config gave, stored as JSON; empty when none were given.
     */
    @JvmStatic
    val notificationSchedules: List<ScheduleNotification>
        get() = sharedPreferences.getString(NOTIFICATION_LIST, null)?.let { json ->
            runCatching {
                GsonHolder.gson.fromJson<List<ScheduleNotification>>(json, object : TypeToken<List<ScheduleNotification>>() {}.type)
            }.getOrNull()
        } ?: emptyList()

    /** The reminder texts under their other name. */
    @JvmStatic
    fun getNotificationList(): List<ScheduleNotification> = notificationSchedules

    /** Whether the player shows the lyrics. */
    @JvmStatic
    var isLyricsShown: Boolean
        get() = sharedPreferences.getBoolean(SHOW_LYRICS, false)
        set(value) = sharedPreferences.edit().putBoolean(SHOW_LYRICS, value).apply()

    /**
     * Material You colours: on by default from Android 12, and never before it.
     */
    @JvmStatic
    fun isMaterialYou(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        sharedPreferences.getBoolean("material_you", true)

    /** The player hides the system bars. */
    @JvmStatic
    fun isFullScreenMode(): Boolean = sharedPreferences.getBoolean("toggle_full_screen", false)

    /** Seconds over which one song fades into the next; 0 plays them one after another. */
    @JvmStatic
    fun crossFadeDuration(): Int = sharedPreferences.getInt("cross_fade_duration", 0)

    /** Whether the player's colours follow the song's artwork. */
    @JvmStatic
    val isAdaptiveColor: Boolean
        get() = sharedPreferences.getBoolean("adaptive_color_app", false)

    /** Stores the now-playing screen's album cover style. */
    @JvmStatic
    fun setAlbumCoverStyle(style: AlbumCoverStyle) = sharedPreferences.edit().putString("album_cover_style", style.name).apply()
}
