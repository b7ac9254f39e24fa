/*
 * Callbacks from the input method, a cursor-backed task, the preference screens, a deferred
 * component provider, ad revenue and config loading all arrive at one class. Each override casts
 * the constructor's target to the one type it needs, so an instance serves only the callbacks that
 * match its target, and a mismatch fails with a ClassCastException at that cast. The type value is
 * read only when a preference changes. Beyond that, the callbacks share no state and need no call
 * order.
 */
package app.ui.callbacks

import android.content.ClipData
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.core.content.ContextCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.preference.Preference
import com.ads.control.funtion.AdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.facebook.internal.FeatureManager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.Serializable
import analytics.AdEventLogger
import adrevenue.AdRevenueCallback
import app.billing.ack.MiscUtils
import config.ConfigRepository
import ads.admob.AdPaidTaskHandler
import datachange.DataChangeListener
import deferred.DeferredProvider
import deferred.DeferredResult
import app.audioeffects.CursorProcessor
import nativecrash.NativeCrashComponent
import nativecrash.NativeCrashHandler
import reports.EventParams
import shortcuts.ShortcutFactoryFirst
import shortcuts.ShortcutFactorySecond
import shortcuts.ShortcutFactoryThird
import storage.FileSizeCache
import vit.musicplayer.mp3player.imusic.fragments.settings.AbsSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.NowPlayingSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.PersonalizeSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.ThemeSettingsFragment
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Shared callback implementation; [target] is the object the callback acts on and
 * [type] selects the preference-change behaviour.
 */
class ListenerAdapter(val target: Any, val type: Int): InputConnectionCompat.OnCommitContentListener, AdRevenueCallback, MaxAdRevenueListener, FeatureManager.Callback, CursorProcessor.ProcessorListener, DataChangeListener, DeferredProvider.DeferredListener, SuccessContinuation<Any?, Any?>, Preference.OnPreferenceChangeListener {

    /**
     * The committed IME payload is wrapped as ContentInfoCompat and handed to the view's
     * receive-content pipeline. The method returns true only when performReceiveContent returns
     * null, meaning the view consumed all of the content.
     */
    override fun onCommitContent(inputContentPayload: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var extras = bundle
        // The permission is requested only on API 25+ and only when the IME asks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // If the read permission cannot be obtained, false tells the IME that nothing was
            // inserted.
            try {
                inputContentPayload.requestPermission()
            } catch (ex: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex)
                return false
            }
            val inputContentInfo = inputContentPayload.unwrap() as InputContentInfo?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val clipDescription = inputContentPayload.description
        val contentUri = inputContentPayload.contentUri
        // The content URI becomes the single item of a ClipData, which is labelled with the
        // payload's description.
        val clipData = ClipData(clipDescription, ClipData.Item(contentUri))
        val contentInfoBuilder = ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD)
        contentInfoBuilder.setLinkUri(inputContentPayload.linkUri)
        contentInfoBuilder.setExtras(extras)
        return ViewCompat.performReceiveContent(view, contentInfoBuilder.build()) == null
    }

    /**
     * Rows are read from the cursor's current position to its end, with column 0 read as an int
     * and column 1 as a string. Each row goes to processRow together with the same fixed reason
     * constant. An empty cursor makes no calls, and the result is always null.
     */
    override fun apply(input: Any?): Any? {
        val loader = target as CursorProcessor
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            loader.processRow(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1))
        }
        return null
    }

    /**
     * With type 10 or 11, the target must be the matching settings fragment and only the
     * preference summary is refreshed. Any other type, for example 3, treats the target as
     * ThemeSettingsFragment and newValue as a Boolean.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (type) {
            10 -> {
                val fragment = target as NowPlayingSettingsFragment
                AbsSettingsFragment.setPreferenceSummary(preference, newValue)
            }

            11 -> {
                val fragment = target as PersonalizeSettingsFragment
                AbsSettingsFragment.setPreferenceSummary(preference, newValue)
            }

            else -> {
                val themeSettingsFragment = target as ThemeSettingsFragment
                val coloredAppShortcuts = newValue as Boolean
                // The editor's apply() writes the flag asynchronously.
                val editor = PreferenceUtil.sharedPreferences.edit()
                editor.putBoolean("colored_app_shortcuts", coloredAppShortcuts)
                editor.apply()
                val context = themeSettingsFragment.requireContext()
                val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java)
                // When no ShortcutManager is available, the flag is still saved, but the shortcuts
                // are left as they were.
                if (shortcutManager != null) {
                    // The three shortcuts are rebuilt from the current context. updateShortcuts
                    // changes only shortcuts whose IDs already exist.
                    shortcutManager.updateShortcuts(
                        MiscUtils.asListOf(
                            arrayOf<ShortcutInfo>(
                                ShortcutFactoryFirst(context).buildShortcutInfo(),
                                ShortcutFactorySecond(context).buildShortcutInfo(),
                                ShortcutFactoryThird(context).buildShortcutInfo()
                            )
                        )
                    )
                }
            }
        }
        // The new value is always stored.
        return true
    }

    /**
     * The target string is parsed into EventParams, which happens only when enabled is true. A
     * text file named by its fileName is written only if both values are non-null. Any exception
     * from parsing or writing is swallowed, so this callback never throws.
     */
    override fun onCompleted(enabled: Boolean) {
        val uriString = target as String
        if (enabled) {
            try {
                val eventParams = EventParams(uriString)
                if (eventParams.valueOne != null && eventParams.valueTwo != null) {
                    FileSizeCache.writeTextFile(eventParams.fileName, eventParams.toString())
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onAnalyticsAvailable(deferredResult: DeferredResult) {
        val nativeCrashHandler = target as NativeCrashHandler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The resolved component is published through the handler's componentRef, so later reads
        // of that reference see it.
        val nativeCrashComponent = deferredResult.get() as NativeCrashComponent
        nativeCrashHandler.componentRef.set(nativeCrashComponent)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // The target must be a Context, and every revenue event is logged with the interstitial ad
        // type.
        val context: Context = target as Context
        AdEventLogger.logAdRevenue(context, ad, AdType.INTERSTITIAL)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun then(input: Any?): Task<Any?> {
        // The input is cast but not used. Both config loads start at once, and their tasks are
        // passed to the follow-up handler.
        val repository = target as ConfigRepository
        val nothing = input as Void?
        val primaryFetch = repository.primaryConfig.load()
        val secondaryFetch = repository.secondaryConfig.load()
        // whenAllComplete finishes after both loads end, whether each one succeeded or failed.
        // AdPaidTaskHandler then runs on the repository's executor and receives both tasks so it
        // can inspect each result.
        return Tasks.whenAllComplete(primaryFetch, secondaryFetch).continueWithTask(repository.executor, AdPaidTaskHandler(repository, primaryFetch, secondaryFetch) as Continuation<List<Task<*>>, Task<Any?>>)
    }
}
