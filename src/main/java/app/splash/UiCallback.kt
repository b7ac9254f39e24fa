/*
 * Presents one object to many unrelated callback interfaces from ad, player, task, activity-result
 * and preference APIs by pairing a target with a callbackId. Each method casts target to the type
 * it expects and delegates to it, so a wrong pairing fails with ClassCastException at the cast.
 * callbackId matters only in onActivityResult and onPreferenceChange, where it picks the fragment
 * type; the other methods ignore it. handleDrag belongs to no interface and drives the fast
 * scroller's touch handling across DOWN, MOVE and UP events. The theming lifecycle callbacks are
 * one file-level object shared by all instances.
 */
package app.splash

import android.app.Activity.RESULT_OK
import android.net.Uri
import android.view.Display
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.billing.ack.AppHelpers
import app.util.CommonHelpers
import analytics.AdEventLogger
import com.ads.control.funtion.AdType
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.m_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fastscroll.FastScroller
import java.io.Serializable
import java.util.concurrent.CountDownLatch
import theming.ColorTheming
import theming.ColorThemingOptions
import valuefactory.ValueFactory
import valuesource.ValueSource
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.fragments.artists.AbsArtistDetailsFragment
import vit.musicplayer.mp3player.imusic.fragments.backup.BackupFragment
import vit.musicplayer.mp3player.imusic.fragments.lyrics.LyricsFragment
import vit.musicplayer.mp3player.imusic.fragments.search.SearchFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.NowPlayingSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.ThemeSettingsFragment

/**
 * A single callback class that forwards to [target]; [callbackId] selects the behaviour
 * for the interfaces shared by several callers.
 */
class UiCallback(
    val target: Any?,
    val callbackId: Int
) :
    MaxAdRevenueListener,
    p_2.a_2<Any?>,
    m_2.b_2.a_2,
    ValueSource.Getter<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    OnFailureListener,
    ActivityResultCallback<Any?>,
    Preference.OnPreferenceChangeListener {

    /**
     * Delegates to the target factory's create on every call, without keeping the result.
     */
    override fun getValue(): Any? =
        (target as ValueFactory).create()

    /**
     * Casts target and listener to the expected types and passes both to a static function; a
     * mismatched type throws ClassCastException.
     */
    override fun invoke(listener: Any?) =
        com.applovin.exoplayer2.a.a_2.I((target as com.applovin.exoplayer2.a.b_2.a_2), (listener as com.applovin.exoplayer2.a.b_2))

    /**
     * The revenue is always logged as interstitial, whatever format the paid ad has, using the
     * context of the SplashAdManager target.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        AdEventLogger.logAdRevenue((target as SplashAdManager).context, ad, AdType.INTERSTITIAL)
    }

    /**
     * Passes target and the display to a static function of target's own class.
     */
    override fun onDefaultDisplayChanged(display: Display?) =
        m_2.a((target as m_2), display)

    override fun onFailure(e: Exception) {
        // target has to be the activity that shows the toast; any other type throws
        // ClassCastException.
        val activity = target as FragmentActivity
        AppHelpers.showToast(activity, Toast.LENGTH_SHORT,
            "Language download failed.")
    }

    /**
     * Counts the latch down once per completed task, whether it succeeded or failed, so a thread
     * waiting on it is released; the continuation result is null.
     */
    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    override fun onActivityResult(result: Any?) {
        // Ids 8, 9 and 10 pick their fragments, and every other id falls through to the search
        // handling, so the id must match target's type.
        when(callbackId) {
            // ArtistDetailsFragment
            8 -> {
                val artistDetailsFragment = target as AbsArtistDetailsFragment
                val activityResult = result as ActivityResult?

                AbsArtistDetailsFragment.handleActivityResult(artistDetailsFragment, activityResult)
            }
            // BackupFragment
            9 -> {
                val backupFragment = target as BackupFragment
                val uri = result as Uri?

                BackupFragment.handlePickedUri(backupFragment, uri)
            }
            // LyricsFragment
            10 -> {
                val lyricsFragment = target as LyricsFragment
                val activityResult = result as ActivityResult

                if (activityResult.resultCode == RESULT_OK) { // write the cached file back to the song
                    val context = lyricsFragment.requireContext()
                    val fileInput = lyricsFragment.cacheFile
                    // A null stream from the resolver ends the callback without writing anything.
                    val output = context.contentResolver
                        .openOutputStream(CommonHelpers.getSongUri(lyricsFragment.song)) ?: return

                    // Both streams are closed by use even if the copy throws.
                    output.use { output ->
                        fileInput.inputStream().use { input ->
                            input.copyTo(output)
                        }
                    }
                }
            }
            // SearchFragment
            else -> {
                val searchFragment = target as SearchFragment
                val activityResult = result as ActivityResult

                /*
                 * The speech recognition results come back in the result intent
                 */
                if (activityResult.resultCode == RESULT_OK) {
                    val data = activityResult.data
                    // The first entry of the recognition results is taken; a missing intent or
                    // extra leaves the text null.
                    val spokenText = data?.getStringArrayListExtra("android.speech.extra.RESULTS")?.get(0)
                    searchFragment._binding!!.searchView.setText(spokenText)
                }
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Any id other than 12 is treated as the theme switch.
        when(callbackId) {
            12 -> {
                val nowPlayingSettingsFragment = target as NowPlayingSettingsFragment
                val enabled = newValue as Boolean
            }
            // ThemeSettingsFragment
            else -> {
                val themeSettingsFragment = target as ThemeSettingsFragment
                val enabled = newValue as Boolean

                // When enabled, the themed lifecycle callbacks are registered app-wide before the
                // activity is recreated; they are removed first, so they are there once at most.
                val application = App.instance
                application.unregisterActivityLifecycleCallbacks(themingCallbacks)
                if (enabled) {
                    application.registerActivityLifecycleCallbacks(themingCallbacks)
                }

                themeSettingsFragment.recreateActivity()
            }
        }
        // The new value is always stored.
        return true
    }

    /**
     * Returns true while a drag is in progress, so the caller can consume the event; when the
     * scroller is disabled nothing is tracked and false is returned.
     */
    fun handleDrag(event: Any?): Boolean {
        val dragHelper = target as FastScroller
        val motionEvent = event as MotionEvent
        if (dragHelper.enabled) {
            val absX = motionEvent.x
            val absY = motionEvent.y

            val rect = dragHelper.getPadding()
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragHelper.downX = absX
                    dragHelper.downY = absY

                    // A drag starts at once only when the touch lands on a visible thumb;
                    // otherwise the down point is just remembered for the move handling.
                    if (dragHelper.thumbView.alpha > 0 && dragHelper.isInTouchTarget(dragHelper.thumbView, absX, absY)) {
                        dragHelper.dragStartY = absY
                        dragHelper.dragStartThumbOffset = dragHelper.thumbOffset
                        dragHelper.setDragging(true)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Starts a drag when the touch went down inside the track and has moved
                    // further than touchSlop; with touchSlop 8 and downY 100, a move to y 109
                    // starts it and one to 108 does not.
                    if (!dragHelper.dragging && dragHelper.isInTouchTarget(
                            dragHelper.trackView,
                            dragHelper.downX,
                            dragHelper.downY
                        ) && Math.abs(absY - dragHelper.downY) > dragHelper.touchSlop
                    ) {
                        // Drag began on the thumb: continue from its current offset
                        if (dragHelper.isInTouchTarget(dragHelper.thumbView, dragHelper.downX, dragHelper.downY)) {
                            // Anchoring at lastY, the previous event's y, moves the thumb from its
                            // current position instead of jumping by the whole slop distance.
                            dragHelper.dragStartY = dragHelper.lastY
                            dragHelper.dragStartThumbOffset = dragHelper.thumbOffset
                        } else { // Drag began elsewhere on the track: center the thumb on the touch
                            dragHelper.dragStartY = absY
                            // Centers the thumb on the finger: with rect.top 10, thumbHeight 40
                            // and absY 110, the offset is 110 - 10 - 20 = 80, and the list scrolls
                            // there at once.
                            dragHelper.dragStartThumbOffset = (absY - rect.top - dragHelper.thumbHeight / 2.0f).toInt()
                            dragHelper.scrollToThumbOffset(dragHelper.dragStartThumbOffset)
                        }
                        dragHelper.setDragging(true)
                    }

                    if (dragHelper.dragging) {
                        // The thumb follows the finger's travel since the anchor: starting offset
                        // 80 at y 110, a move to y 150 scrolls to offset 120.
                        dragHelper.scrollToThumbOffset(dragHelper.dragStartThumbOffset + (absY - dragHelper.dragStartY).toInt())
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    dragHelper.setDragging(false)
            }

            // Stored after every event so the next move can anchor at this position.
            dragHelper.lastY = absY
            return dragHelper.dragging
        }
        return false
    }

    /**
     * Ignores its input and returns an already completed task holding target.
     */
    override fun then(task: Any?): Task<Any?> {
        val fetchResponse = target as com.google.firebase.remoteconfig.internal.a_2.a_3

        return Tasks.forResult(fetchResponse)
    }
}

/**
 * One instance for the whole file, so the unregister in onPreferenceChange removes the very object
 * an earlier call registered.
 */
private val themingCallbacks =
    ColorTheming.LifecycleCallbacks(ColorThemingOptions(ColorThemingOptions.Builder()))
