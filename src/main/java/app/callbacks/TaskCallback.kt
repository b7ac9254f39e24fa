/*
 * Implements many single-method callbacks with one class: the captured payload is cast to whatever
 * each interface needs, and kind picks the branch in apply and onPreferenceChange. apply either
 * runs an SQL command on a database or sends a gzip-compressed JSON POST for a transport backend,
 * turning connection and encoding failures into status results rather than exceptions.
 * onPreferenceChange serves notification, personalize and theme settings fragments, the theme
 * branch also stamping its preferences and rebuilding launcher shortcuts. Most other methods
 * forward payload to a single call, so pairing a payload with the wrong interface fails with
 * ClassCastException. e installs analytics event handling on the payload under its lock.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.pm.ShortcutManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.preference.Preference

import analytics.AdEventLogger
import com.ads.control.funtion.AdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.encoders.EncodingException

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Serializable
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import shortcuts.LeadingShortcutType
import shortcuts.MiddleShortcutType
import shortcuts.TrailingShortcutType
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.settings.AbsSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.NotificationSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.PersonalizeSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.ThemeSettingsFragment
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

// One class backs several callbacks; [payload] is the captured object, [kind] selects the behaviour.
class TaskCallback(
    val payload: Any?,
    val kind: Int,
) : n.a_2, MaxAdRevenueListener, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.h.s_2.a_2, k7.a_2.a_3, j7.q.c_2,
    AccessibilityViewCommand, pa.a_2.a_3, jf.l_2.b_2, Preference.OnPreferenceChangeListener {
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0: payload is the SQL command the input database executes. Nothing is
                // returned.
                val command = payload as String
                (input as androidx.sqlite.db.SupportSQLiteDatabase).execSQL(command)
                return null
            }

            else -> {
                // Every kind but 0 reads payload as the backend and input as the request:
                // request.a is the URL, request.b the body handed to backend.a for encoding,
                // request.c an optional API key.
                val backend = payload as a7.b_2
                val request = input as a7.b_2.a_2

                val url = request.a
                val tag: String = g7.a_2.c("CctTransportBackend")
                // The URL is only formatted when INFO is enabled for the tag.
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val conn = request.a.openConnection() as HttpURLConnection
                // Timeouts are in milliseconds: connecting is capped at 30 seconds, while the read
                // timeout comes from the backend's g field.
                conn.connectTimeout = 30000
                conn.readTimeout = backend.g
                conn.setDoOutput(true)
                // Redirects are not followed; a 301, 302 or 307 comes back as a result carrying
                // the Location URL instead.
                conn.setInstanceFollowRedirects(false)
                conn.requestMethod = "POST"
                conn.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", "3.1.8"),
                )
                // The Content-Encoding header must match the GZIPOutputStream used for the body
                // below; Accept-Encoding lets the reply arrive compressed, which the reading code
                // handles.
                conn.setRequestProperty("Content-Encoding", "gzip")
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                if (apiKey != null) {
                    conn.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Nested use closes the GZIPOutputStream first, which writes the gzip trailer,
                    // then the connection stream, so the body is complete before responseCode is
                    // read.
                    conn.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzippedOutputStream ->
                            backend.a.a(
                                request.b,
                                BufferedWriter(OutputStreamWriter(gzippedOutputStream)),
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // they must stay ahead of the IOException catch; connection failures become a
                    // 500 result and encoding or other write failures a 400, each with no URL and
                    // 0 as the last value.
                    g7.a_2.b(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e,
                    )
                    return a7.b_2.b_3(500, null, 0)
                } catch (e: UnknownHostException) {
                    g7.a_2.b(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e,
                    )
                    return a7.b_2.b_3(500, null, 0)
                } catch (e: EncodingException) {
                    g7.a_2.b(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e,
                    )
                    return a7.b_2.b_3(400, null, 0)
                } catch (e: IOException) {
                    g7.a_2.b(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e,
                    )
                    return a7.b_2.b_3(400, null, 0)
                }
                // Reading responseCode waits for the reply; an IOException from here on is not
                // caught and reaches the caller.
                val responseCode: Int = conn.responseCode

                val statusTag: String = g7.a_2.c("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                g7.a_2.a(
                    "CctTransportBackend",
                    "Content-Type: %s",
                    conn.getHeaderField("Content-Type"),
                )
                g7.a_2.a(
                    "CctTransportBackend",
                    "Content-Encoding: %s",
                    conn.getHeaderField("Content-Encoding"),
                )
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val headerField: String? = conn.getHeaderField("Location")
                    return a7.b_2.b_3(responseCode, URL(headerField), 0)
                }
                // Any other non-200 code, for example 404 or 503, returns with no URL and 0, and
                // the body is never read.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return a7.b_2.b_3(responseCode, null, 0)
                }

                // Only a 200 gets here: the body is gunzipped when the reply's Content-Encoding is
                // exactly gzip, parsed by b7.j_2.a, and that result's a field becomes the result's
                // last value.
                return conn.inputStream.use { inputStream ->
                    val stream: InputStream =
                        if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    // Closing the GZIPInputStream also closes the connection stream; the outer use
                    // closing it again has no further effect.
                    stream.use {
                        a7.b_2.b_3(
                            responseCode,
                            null,
                            b7.j_2.a(BufferedReader(InputStreamReader(it))).a,
                        )
                    }
                }
            }
        }
    }

    /**
     * Returning true for every kind tells the preference framework to store newValue.
     */
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        when (kind) {
            10 -> {
                val fragment = payload as NotificationSettingsFragment
                // The preference must supply a Boolean; apply updates the in-memory preferences at
                // once and writes to disk later, so reads right after see the new value.
                val classicNotification = newValue as Boolean
                val editor = PreferenceUtil.sharedPreferences.edit()
                editor.putBoolean("classic_notification", classicNotification)
                editor.apply()
                fragment.onClassicNotificationChanged()
            }

            11 -> {
                val fragment = payload as PersonalizeSettingsFragment
                // Kind 11 only refreshes the preference summary from newValue.
                AbsSettingsFragment.setPreferenceSummary(preference, newValue)
            }

            else -> {
                val fragment = payload as ThemeSettingsFragment
                // Mark the theme settings as changed.
                val context = fragment.requireContext()
                val sharedPreferences = context.getSharedPreferences("[[example_app-theme-helper]]", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // commit writes synchronously, so values_changed, the current time in
                // milliseconds, and is_configured are stored before the theme is applied.
                editor.putLong("values_changed", System.currentTimeMillis()).putBoolean("is_configured", true)
                    .commit()
                // ShortcutManager exists only from API 25, so the theme and shortcut updates are
                // skipped below it, while onThemeChanged runs on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // The chosen theme's style: light, else the dark one (black too).
                    val themeStyle =
                        when (
                            newValue
                        ) {
                            "light" -> {
                                R.style.Theme_RetroMusic_Light
                            }
                            "dark" -> {
                                R.style.Theme_RetroMusic
                            }
                            else -> {
                                R.style.Theme_RetroMusic
                            }
                        }

                    // setTheme on a running activity only affects views inflated afterwards.
                    fragment.requireActivity().setTheme(themeStyle)

                    // Rebuild the dynamic launcher shortcuts.
                    val shortcutContext = fragment.requireContext()
                    val shortcutManager = ContextCompat.getSystemService(shortcutContext, ShortcutManager::class.java)
                    // A null service leaves the existing shortcuts untouched.
                    if (shortcutManager != null) {
                        // setDynamicShortcuts replaces the whole dynamic set with these three, in
                        // this order.
                        shortcutManager.setDynamicShortcuts(
                            listOf(
                                *arrayOf(
                                    LeadingShortcutType(shortcutContext).shortcutInfo,
                                    MiddleShortcutType(shortcutContext).shortcutInfo,
                                    TrailingShortcutType(shortcutContext).shortcutInfo,
                                ),
                            ),
                        )
                    }
                }
                fragment.onThemeChanged()
            }
        }
        return true
    }

    override fun createProgressiveMediaExtractor(): com.applovin.exoplayer2.h.s_2 {
        // Payload must be an extractors factory; it is passed to u_2.a_2.b to build the result.
        return com.applovin.exoplayer2.h.u_2.a_2.b(payload as com.applovin.exoplayer2.e.l_2)
    }

    override fun d(): Any? {
        val db = payload as SQLiteDatabase
        // Only begins a transaction on the payload database; the caller must end it later on the
        // same thread.
        db.beginTransaction()
        return null
    }

    /**
     * Runs when the analytics connector provider resolves. The handler is subscribed under origin
     * clx, and only if that returns null under crash, with a warning logged just when that
     * fallback succeeds.
     */
    override fun e(provider: pa.b_2) {
        val wrapper = payload as v9.a_2
        val logger = adcore.AdCallback.logger
        logger.log(
            "AnalyticsConnector now available.",
        )
        val analyticsConnector =
            provider.get() as q9.a_2
        val firebaseConnector = d4.a_2(analyticsConnector)
        val handler = v9.b_2()
        var subscriber: q9.b_2? = analyticsConnector.b("clx", handler)
        if (subscriber == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null,
                )
            }
            subscriber =
                analyticsConnector.b("crash", handler)
            if (subscriber != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null,
                )
            }
        }
        if (subscriber != null) {
            logger.log(
                "Registered Firebase Analytics listener.",
            )
            val eventBus = x9.d_2()
            val eventQueue =
                x9.c_2(
                    firebaseConnector,
                    TimeUnit.MILLISECONDS,
                )

            // Under the payload's lock, each y9.a_2 already held in payload.c is added to the new
            // bus before bus and queue are set on both handler and payload, so code that locks the
            // payload sees bus and queue set together.
            synchronized(wrapper) {
                for (callback in wrapper.c as ArrayList<y9.a_2>) {
                    eventBus.a(callback)
                }
                handler.b = eventBus
                handler.a = eventQueue
                wrapper.b = eventBus
                wrapper.a = eventQueue
            }
        } else {
            // Reached when both subscribe calls return null; nothing is installed and the payload
            // keeps its previous fields.
            logger.warn(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null,
            )
        }
    }

    override fun g(): Any? {
        val f = payload as i7.f_2

        f.i.a()
        return null
    }

    override fun invoke(listener: Any?) {
        // Both payload and listener are cast before forwarding, so a listener of another type
        // throws ClassCastException.
        com.applovin.exoplayer2.a.a_2.m(payload as com.applovin.exoplayer2.a.b_2.a_2, listener as com.applovin.exoplayer2.a.b_2)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Revenue is always logged as a native ad, against the captured activity, whatever format
        // the MaxAd reports.
        AdEventLogger.logAdRevenue(payload as Activity, ad, AdType.NATIVE)
    }

    override fun perform(view: View, action: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The helper's Boolean becomes the command's handled result.
        return BottomSheetDragHandleView.c(payload as BottomSheetDragHandleView, view, action)
    }
}
