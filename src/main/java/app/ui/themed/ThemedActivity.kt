package app.ui.themed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.extensions.withAppLanguage
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

open class ThemedActivity : AppCompatActivity() {
    /**
     * Stays -1 until onCreate runs, so the timestamp check in onResume compares against the real
     * creation time.
     */
    private var createdTime: Long = INITIAL_FLAG

    /** The app's screens show the language chosen in the picker or the settings. */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.withAppLanguage())
    }

    /** The screen takes the stored theme's style before its views are made. */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(if (PreferenceUtil.sharedPreferences.getString("general_theme", null) == "light") R.style.Theme_RetroMusic_Light else R.style.Theme_RetroMusic)
        super.onCreate(savedInstanceState)
        createdTime = System.currentTimeMillis()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Recreate only when the theme is configured and its values changed after this instance
        // was created; a missing timestamp (-1) never passes.
        val shouldRecreate: Boolean =
            getSharedPreferences("[[example_app-theme-helper]]", Context.MODE_PRIVATE)
                .getBoolean("is_configured", false) &&
                getSharedPreferences("[[example_app-theme-helper]]", Context.MODE_PRIVATE)
                    .getLong("values_changed", -1L) > createdTime

        if (shouldRecreate) {
            // Theme values changed after this activity was created: recreate it on the next main-loop cycle.
            Handler(Looper.getMainLooper()).post(::recreate)
        }
    }

    companion object {
        const val INITIAL_FLAG = -1L
    }
}
