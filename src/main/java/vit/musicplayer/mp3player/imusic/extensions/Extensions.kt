package vit.musicplayer.mp3player.imusic.extensions

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.LocaleContextWrapper
import app.config.Prefs
import app.splash.UiCallback
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import java.util.Locale

/**
 * Applies the language chosen in the settings: once its resources are installed (a language
 * split of an app installed from Play may need a download) it is stored as the app's language
 * and the screen is rebuilt in it; a failed download is told in a toast.
 */
fun applyLanguage(activity: FragmentActivity, language: String) {
    val request = SplitInstallRequest.newBuilder().addLanguage(Locale.forLanguageTag(language)).build()
    SplitInstallManagerFactory.create(activity).startInstall(request)
        .addOnSuccessListener {
            Prefs.preferences.edit().putString("KEY_LANGUAGE", language).apply()
            activity.recreate()
        }
        .addOnFailureListener(UiCallback(activity, 0))
}

/** This context in the language stored under KEY_LANGUAGE, or as it is while none was chosen. */
fun Context.withAppLanguage(): Context {
    val language = Prefs.preferences.getString("KEY_LANGUAGE", null) ?: return this
    return LocaleContextWrapper.LocaleContextBuilder.wrapContext(this, Locale.forLanguageTag(language))
}
