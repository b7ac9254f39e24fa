/*
 * Implements many single-method callback interfaces on one object, each override casting the
 * constructor's target to the type that callback needs. Only preference changes read kind, with 7
 * selecting the summary update. Other callbacks ignore kind, so each instance must be built with a
 * target matching the interface it is registered under, or the cast throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View

import androidx.preference.Preference

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.io.Serializable

import org.jcodec.containers.mp4.IBoxFactory
import org.jcodec.containers.mp4.boxes.Box
import org.jcodec.containers.mp4.boxes.Header
import org.jcodec.containers.mp4.boxes.UdtaMetaBox

import app.audioeffects.CursorProcessor
import audioeffects.StoreOperation
import functions.Transformer
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import refresh.PaletteLoad
import reports.CrashReport
import sync.Guard
import app.billing.ack.MiscUtils

import vit.musicplayer.mp3player.imusic.fragments.player.gradient.GradientPlayerFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.AbsSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.PersonalizeSettingsFragment
import vit.musicplayer.mp3player.imusic.fragments.settings.ThemeSettingsFragment
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

// Shared callback object; "kind" selects the branch for callbacks that serve several owners.
class CallbackAdapter(@JvmField val target: Any?, val kind: Int) :
    Transformer, com.applovin.exoplayer2.l.p_2.a_2<Any>,
    Guard.Block, CursorProcessor.ProcessorListener, Continuation<Any, Boolean>,
    IBoxFactory, OnApplyWindowInsetsListener, Preference.OnPreferenceChangeListener, PaletteLoad.Callback {

    /**
     * Runs against a database handed in as the carrier: it clears every row of log_event_dropped,
     * then stamps the upload time from the processor's clock. A clock reading of 5000 yields
     * "UPDATE global_log_event_state SET last_metrics_upload_ms=5000". Returns null because only
     * the side effects matter.
     */
    override fun apply(carrier: Any): Any? {
        val processor = target as CursorProcessor
        val db = carrier as SQLiteDatabase
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        db.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + processor.clock.getTime()
        ).execute()
        return null
    }

    /**
     * Returning true in both branches lets the preference framework store the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when(kind) {
            7 -> {
                AbsSettingsFragment.setPreferenceSummary(preference, newValue)
            }
            else -> {
                val fragment = target as ThemeSettingsFragment
                val desaturated = newValue as Boolean
                val context = fragment.requireContext()
                val sharedPreferences = context.getSharedPreferences("[[example_app-theme-helper]]", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putBoolean("desaturated_color", desaturated)
                editor.apply()
                val editor2 = PreferenceUtil.sharedPreferences.edit()
                editor2.putBoolean("desaturated_color", desaturated)
                editor2.apply()
                fragment.recreateActivity()
            }
        }
        return true
    }

    /**
     * Passes perform()'s result straight back to the caller.
     */
    override fun execute(): Any {
        return (target as StoreOperation).perform()
    }

    override fun invoke(listener: Any) {
        com.applovin.exoplayer2.a.a_2.q(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    /**
     * Headers with any other fourcc go unchanged to the factory held in target.
     */
    override fun newBox(boxHeader: Header): Box {
        // The meta box inside user data reads its children with the same factory
        return if (boxHeader.fourcc == UdtaMetaBox.fourcc()) UdtaMetaBox(boxHeader).apply { setFactory(target as IBoxFactory) } else (target as IBoxFactory).newBox(boxHeader)
    }

    /**
     * Bottom padding becomes the navigation bar height while the other three sides keep their
     * values. The fragment keeps the height for its own layout. The insets are returned
     * unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = target as GradientPlayerFragment
        val navigationBarHeight = MiscUtils.getNavigationBarHeight(windowInsets)
        fragment.navigationBarHeight = navigationBarHeight
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarHeight)
        return windowInsets
    }

    /**
     * A successful task logs the session id and deletes the report file. It still returns true
     * when the deletion fails and only logs a warning. A failed task logs the task's exception and
     * returns false.
     */
    override fun then(task: Task<Any>): Boolean {
        return if (task.isSuccessful) {
            val report = task.result as CrashReport
            adcore.AdCallback.logger.log("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
            val recordFile = report.getReportFile()
            if (recordFile.delete()) {
                adcore.AdCallback.logger.log("Deleted report file: " + recordFile.path)
            } else {
                adcore.AdCallback.logger.warn("Crashlytics could not delete report file: " + recordFile.path, null)
            }
            true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            false
        }
    }
}
