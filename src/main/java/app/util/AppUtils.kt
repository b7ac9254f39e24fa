/*
 * Static helpers collected in the companion object cover several areas: theme accent colors, Glide
 * image loading, Gson member lookups, SQLite inserts and cursor reads, Koin and coroutine
 * plumbing, and the last element of an integer progression. @JvmStatic makes them plain static
 * methods for Java callers. getAccentColor reads the default preferences and the separate theme
 * preferences file, and applyAccentStyle builds on its result to pick the popup text color and to
 * tint the fast scroller thumb. An instance also works as a ViewPager page transformer that fades
 * and shrinks pages, and as an ObjectProvider that returns a new empty LinkedTreeMap. Shared state
 * is the mutable errorLogger field and the anonymous device id held in h_2 and in
 * SharedPreferences.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import logging.LogManager
import logging.LogWriter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.billing.ack.MiscUtils
import app.billing.ack.ObjectProvider
import app.collections.ReceiverType
import app.collections.ReceiverWrapper
import app.util.sdk.SdkHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.facebook.appevents.h_2
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap

import fensatix.FensaTix

import scrollbar.AccentFastScroller
import scrollbar.AccentPopupStyle
import scrollbar.DrawableLoader
import scrollbar.ScrollbarAnimationHelper
import scrollbar.TrackProvider
import scrollbar.ViewTrack

import theme.ThemeUtils
import theme.TintUtils

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.MODE_CANCELLABLE_REUSABLE
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol

import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

import vit.musicplayer.mp3player.imusic.R

import textutil.StringUtils

import reporting.ErrorLogger

class AppUtils : ObjectProvider, ViewPager.PageTransformer {
    companion object {
        @JvmField
        var errorLogger: ErrorLogger? = null

        /**
         * The class holds no instance fields, so this one object can serve every pager and
         * provider caller.
         */
        @JvmField
        val instance = AppUtils()

        /**
         * When used with obtainStyledAttributes, results are indexed by position in this array, so
         * reordering entries changes which index holds which attribute.
         */
        @JvmField
        val shimmerAttrs = intArrayOf(
            R.attr.shimmer_auto_start, R.attr.shimmer_base_alpha,
            R.attr.shimmer_base_color, R.attr.shimmer_clip_to_children,
            R.attr.shimmer_colored, R.attr.shimmer_direction,
            R.attr.shimmer_dropoff, R.attr.shimmer_duration,
            R.attr.shimmer_fixed_height, R.attr.shimmer_fixed_width,
            R.attr.shimmer_height_ratio, R.attr.shimmer_highlight_alpha,
            R.attr.shimmer_highlight_color, R.attr.shimmer_intensity,
            R.attr.shimmer_repeat_count, R.attr.shimmer_repeat_delay,
            R.attr.shimmer_repeat_mode, R.attr.shimmer_shape,
            R.attr.shimmer_tilt, R.attr.shimmer_width_ratio
        )

        @JvmField
        val spinKitAttrs = intArrayOf(R.attr.SpinKit_Color, R.attr.SpinKit_Style)

        @JvmField
        internal val noDecision: kotlinx.coroutines.internal.Symbol = kotlinx.coroutines.internal.Symbol("NO_DECISION")

        @JvmStatic
        fun getAccentColor(context: Context): Int {
            // Material You applies only when the preference is on and the device runs Android 12
            // or later. The preference defaults to the version check, and the second check keeps a
            // stored true from taking effect on older devices.
            val isMD3 = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("material_you", isAtLeastAndroid12()) && isAtLeastAndroid12()
            return if (isMD3) {
                ContextCompat.getColor(context, R.color.m3_accent_color)
            } else {
                val isDesaturated = getThemePrefs(context).getBoolean("desaturated_color", false)
                // A stored accent_color wins. Otherwise the theme's colorAccent is looked up, with
                // #263238 passed as the fallback.
                val appAccentColor = getThemePrefs(context).getInt("accent_color",
                    SdkHelper.getThemeColor(R.attr.colorAccent, context, Color.parseColor("#263238"))
                )
                if (SdkHelper.isDarkTheme(context) && isDesaturated) {
                    val hsv = FloatArray(3)
                    Color.colorToHSV(appAccentColor, hsv)
                    // Saturation is scaled to 40% and then raised by 0.12, so 1.0 becomes 0.52 and
                    // 0.5 becomes 0.32. Hue and value are unchanged.
                    hsv[1] = hsv[1] / 1 * 0.4f
                    hsv[1] += 0.12f
                    Color.HSVToColor(hsv)
                } else {
                    appAccentColor
                }
            }
        }


        @JvmStatic
        fun getThemePrefs(context: Context): SharedPreferences {
            // Theme settings live in their own private preferences file, apart from the default
            // preferences that hold material_you.
            return context.getSharedPreferences("[[example_app-theme-helper]]", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun isAtLeastAndroid12(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        }

        @JvmStatic
        fun isAtLeastAndroid11(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        }

        @JvmStatic
        fun isContextAlive(context: Context?): Boolean {
            if (context == null) return false
            // A destroyed or finishing activity counts as dead. Any other non-null context,
            // including an application context, counts as alive.
            if (context is Activity && (context.isDestroyed || context.isFinishing)) return false

            return true
        }

        @JvmStatic
        fun loadImage(
            imageView: ImageView,
            context: Context, data: String?
        ) {
            // The load is skipped when the context is gone, because Glide.with throws for a
            // destroyed activity.
            if (isContextAlive(context)) {
                val requestOptions = RequestOptions().centerCrop()
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(context).load(data)
                    .apply(requestOptions)
                // Cross-fade of 300 ms when the image appears
                val transitionOptions = DrawableTransitionOptions()
                transitionOptions.crossFade(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build())
                requestBuilder.transition(transitionOptions)
                    .into(imageView)
            }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Result.Failure is internal to the Kotlin standard library, which is why this file
            // suppresses invisible-member errors. Any value that is not a Failure passes without
            // effect.
            if (result is Result.Failure)
                throw result.exception
        }

        @JvmStatic
        fun showToast(context: Context, msg: String?) {
            // A null message shows an empty toast instead of failing. Like any Toast, this needs a
            // thread with a Looper.
            Toast.makeText(context, msg ?: "", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun wrapReceiver(receiver: ReceiverType): ReceiverWrapper {
            return ReceiverWrapper(receiver)
        }

        @JvmStatic
        internal fun withDefaultDispatcher(context: CoroutineContext):ContextScope{
            // MiscUtils.createDefault() is added only when the context lacks a Job. A context that
            // already has a Job is used unchanged.
            return ContextScope((if (context[Job] != null) context else context + MiscUtils.createDefault()))
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            // Only null fails; an empty string or zero passes.
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun insertWithLogging(table: String,
                              values: ContentValues, db: SQLiteDatabase) {
            try {
                try {
                    // The insert runs in its own transaction. If insertOrThrow throws,
                    // setTransactionSuccessful is skipped, so endTransaction rolls the insert
                    // back.
                    db.beginTransaction()
                    db.insertOrThrow(table, null,values)
                    db.setTransactionSuccessful()
                } catch (e: SQLException) {
                    val message = ("Exception on insert to " + table + ", db version:"
                            + db.version + ". Values: " + values.toString()
                            + " caused: " + e.toString())
                    // SQL errors are logged through the LogManager logger with the table, schema
                    // version and full values. They are not rethrown, so the caller cannot tell
                    // the insert failed.
                    LogManager.getInstance().getLogger().log(true, message, 0, 1)
                } finally {
                    db.endTransaction()
                }
            } catch (e: Throwable) {
                // Errors from beginTransaction, endTransaction or anything other than SQLException
                // land here and go to LogWriter instead.
                val message = ("Error on insert to " + table + ", db version:"
                        + db.version + ". Values: " + values.toString()
                        + " caused: " + e.toString())
                LogWriter.log(true, message, 0, 0)
            }
        }

        @JvmStatic
        fun getAndroidContext(scope: Scope): Context {
            try {
                // Any failure to resolve Context is rethrown as MissingAndroidContextException,
                // without the original exception attached.
                return scope.get(Context::class, null, null)
            } catch (e: Exception) {
                throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope, e: CancellationException?) {
            // A scope with no Job fails with IllegalStateException from error() instead of doing
            // nothing.
            val job = scope.coroutineContext[Job]
                ?: error("Scope cannot be cancelled because it does not have a job: $scope")
            // A null e cancels the job with the default cancellation exception.
            job.cancel(e)
        }

        @JvmStatic
        operator fun Comparable<Any?>?.compareTo(other: Comparable<Any?>?): Int {
            // Nulls sort first: the same reference or both null gives 0, a null receiver gives -1
            // and a null argument gives 1.
            if (this === other) return 0
            if (this == null) return -1
            if (other == null) return 1

            // Both values are non-null here, and the member compareTo of Comparable takes
            // precedence over this extension, so this call does not recurse.
            return this.compareTo(other)
        }

        @JvmStatic
        fun applyAccentStyle(recyclerView: RecyclerView) {

            val accentColor = getAccentColor(recyclerView.context)
            // The luminance weights 0.299, 0.587 and 0.114 apply to channels in 0–255, so white
            // gives 0 and black gives 1. For #263238 (38, 50, 56) the sum is 11.36 + 29.35 + 6.38
            // = 47.09, and darkness is 1 - 47.09/255 ≈ 0.815.
            val darkness =
                (1 - (0.299 * Color.red(accentColor) + 0.587 * Color.green(accentColor) + 0.114 * Color.blue(
                    accentColor)) / 255)
            // The flag is true when the accent is light (darkness below 0.4), and ThemeUtils picks
            // the text color from it.
            val textColor = ThemeUtils.getTextColor(recyclerView.context, darkness < 0.4)

            DrawableLoader.getTintedDrawable(R.drawable.afs_track, recyclerView.context, androidx.appcompat.R.attr.colorControlNormal)
            DrawableLoader.getTintedDrawable(R.drawable.afs_thumb, recyclerView.context, androidx.appcompat.R.attr.colorControlActivated)
            // The track is the md2 track tinted with colorControlNormal. The thumb, by contrast,
            // is tinted with the accent color directly.
            val trackDrawable = DrawableLoader.getTintedDrawable(
                R.drawable.afs_md2_track, recyclerView.context, androidx.appcompat.R.attr.colorControlNormal)
            DrawableLoader.getTintedDrawable(R.drawable.afs_md2_thumb, recyclerView.context, androidx.appcompat.R.attr.colorControlActivated)

            val popupStyle = AccentPopupStyle(recyclerView.context, accentColor, textColor)
           var thumbDrawable = TintUtils.tint(ContextCompat.getDrawable(recyclerView.context, R.drawable.afs_md2_thumb), accentColor)

            // A RecyclerView that implements TrackProvider supplies its own ViewTrack; any other
            // gets a generic ViewTrack wrapping it. The new AccentFastScroller is not stored here.
            AccentFastScroller(recyclerView, (if (recyclerView is TrackProvider) recyclerView.getViewTrack() else ViewTrack(recyclerView)),trackDrawable, thumbDrawable, popupStyle, ScrollbarAnimationHelper(recyclerView))
        }

        @JvmStatic
        internal fun failure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }

        @JvmStatic
        fun getDimenPixelSize(activity: Activity,dimenRes: Int): Int {
            // getDimensionPixelSize rounds to whole pixels, and a non-zero dimension never yields
            // 0.
            return activity.resources.getDimensionPixelSize(dimenRes)
        }

        // Reads the stored anonymous device id, creating and saving a new one if none exists yet
        @JvmStatic
        fun getAnonymousDeviceId(context: Context): String {
            // Double-checked locking: the outer check avoids the lock once an id exists, and the
            // recheck inside the lock stops two threads from both creating one.
            if (h_2.a() == null) {
                synchronized(h_2.c()) {
                    if (h_2.a() == null) {
                        val storedId = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                            .getString("anonymousAppDeviceGUID", null)
                        // A write to h_2.f is skipped when FensaTix.isShielded reports the class.
                        // A throw during the write goes to FensaTix.markCrashed instead of
                        // propagating.
                        if (!FensaTix.isShielded(h_2::class.java)) {
                            try {
                                h_2.f = storedId
                            } catch (e: Throwable) {
                                FensaTix.markCrashed(h_2::class.java, e)
                            }
                        }
                        // A new id, a fixed prefix plus a random UUID, is made only when the
                        // stored value left h_2.a() null. It is then saved so later runs read it
                        // back.
                        if (h_2.a() == null) {
                            val newId = "XZ" + UUID.randomUUID()
                            if (!FensaTix.isShielded(h_2::class.java)) {
                                try {
                                    h_2.f = newId
                                } catch (e: Throwable) {
                                    FensaTix.markCrashed(h_2::class.java, e)
                                }
                            }
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                                .putString("anonymousAppDeviceGUID", h_2.a()).apply()
                        }
                    }
                }
            }
            // If both writes were skipped, h_2.a() is still null and checkNotNull throws
            // IllegalStateException.
            return checkNotNull(h_2.a())
        }

        @JvmStatic
        fun getBooleanOrDefault(json: JsonObject?, member: String,defaultValue: Boolean): Boolean {
            // hasNonNullMember ensures json is a JsonObject with a non-JsonNull member, so the !!
            // cannot fail. asBoolean can still throw when the member holds no boolean-convertible
            // value.
            return if (hasNonNullMember(json, member)) {
                json!!.asJsonObject.get(member)!!.asBoolean
            } else defaultValue
        }

        @JvmStatic
        fun getStringOrDefault(json: JsonElement?, member: String,defaultValue: String): String {
            // A number member is returned as its text, so 5 gives "5".
            return if (hasNonNullMember(json, member)) {
                json!!.asJsonObject.get(member)!!.asString
            } else defaultValue
        }

        @JvmStatic
        fun getIntColumn(cursor: Cursor, columnName: String) = try {
            cursor.getInt(cursor.getColumnIndexOrThrow(columnName))
        } catch (e: Throwable) {
            throw IllegalStateException("invalid column $columnName", e)
        }

        @JvmStatic
        fun getLongColumn(cursor: Cursor, columnName: String) = try {
            cursor.getLong(cursor.getColumnIndexOrThrow(columnName))
        } catch (e: Throwable) {
            throw IllegalStateException("invalid column $columnName", e)
        }

        @JvmStatic
        fun getStringColumn(cursor: Cursor, columnName: String): String = try {
            cursor.getString(cursor.getColumnIndexOrThrow(columnName))
        } catch (e: Throwable) {
            throw IllegalStateException("invalid column $columnName", e)
        }

        @JvmStatic
        fun getNullableStringColumn(cursor: Cursor, columnName: String): String? = try {
            cursor.getString(cursor.getColumnIndexOrThrow(columnName))
        } catch (e: Throwable) {
            throw IllegalStateException("invalid column $columnName", e)
        }

        @JvmStatic
        fun openLink(context: Context, link: String) {
            // The literal text "null" is rejected too, which catches a null value that was turned
            // into a string.
            if (StringUtils.isBlank(link) || link == "null") {
                showToast(context, "Invalid path" )
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                try {
                    // When no app can handle the URI, the user sees the same toast and the app
                    // does not crash.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast(context, "Invalid path")
                }
            }
        }

        @JvmStatic
        fun hasNonNullMember(json: JsonElement?, member: String): Boolean {
            var hasMember = false
            // Only a JsonObject can yield true; arrays, primitives, JsonNull and null all give
            // false.
            if (json != null && json !is JsonNull && json is JsonObject) {
                val jsonObject = json.asJsonObject
                if (jsonObject.has(member) && jsonObject.get(member)!= null) {
                    val value = jsonObject.get(member)
                    // A member present as JSON null is stored as JsonNull, so it counts as absent:
                    // {"a":null} gives false for "a".
                    if (value != null && value !is JsonNull) hasMember = true
                }
            }
            return hasMember
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            // The cast reads the Java class the Kotlin runtime keeps for the KClass, so Int::class
            // gives the primitive int class.
            return (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
        }

        @JvmStatic
        fun getBoxedJavaClass(kClass: KClass<*>): Class<*> {
            val jClass = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            // Primitives are mapped by name to their wrapper class, so Int::class gives
            // java.lang.Integer. A non-primitive such as String::class is returned unchanged.
            if (!jClass.isPrimitive) return jClass
            return when (jClass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> jClass
            }
        }

        // A plain cancellable continuation, or a reusable one for a dispatched continuation
        @JvmStatic
        internal fun <T> toCancellable(continuation: Continuation<T>) = if (continuation !is DispatchedContinuation<*>) CancellableContinuationImpl(continuation, MODE_CANCELLABLE) else
            (continuation.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() } ?: CancellableContinuationImpl(continuation, MODE_CANCELLABLE_REUSABLE))

        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
            // When start is already at or past end, end is returned as it is.
            step > 0 -> if (start >= end) end else {
                val endRem = end % step
                // Kotlin's % keeps the sign of the dividend, so negative remainders are shifted
                // into 0 until step before they are compared.
                val endMod = if (endRem < 0) endRem + step else endRem
                val startRem = start % step
                val startMod = if (startRem < 0) startRem + step else startRem
                val diff = (endMod - startMod) % step
                end - (if (diff < 0) diff + step else diff)
            }
            // The descending case mirrors the ascending one. For step -3 from 10 down to 2,
            // startMod 1 and endMod 2 give diff -1, shifted to 2, so the result is 4 (10, 7, 4).
            step < 0 -> if (start <= end) end else {
                val period = -step
                val startRem = start % period
                val startMod = if (startRem < 0) startRem + period else startRem
                val endRem = end % period
                val endMod = if (endRem < 0) endRem + period else endRem
                val diff = (startMod - endMod) % period
                end + (if (diff < 0) diff + period else diff)
            }
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }

    /**
     * position is the page's offset from the centred page: 0 is centred, -1 is one page to the
     * left and 1 is one page to the right. Pages beyond one page either way are hidden.
     */
    override fun transformPage(view: View, position: Float) {
        view.apply {
            when {
                position < -1 -> alpha = 0F
                // The outgoing page and the centred page stay opaque, full size and in their
                // normal place.
                position <= 0 -> {
                    alpha = 1F
                    translationX = 0F
                    scaleX = 1f
                    scaleY = 1f
                }
                position <= 1 -> {
                    alpha = 1 - position
                    // Moving the page by -position times its width cancels the pager's own scroll,
                    // so the incoming page stays in place under the current page. At 0.5 it has
                    // alpha 0.5, scale 0.75 and is moved by half its width.
                    translationX = width * -position
                    val scale = 0.5f + (1f - Math.abs(position)) * 0.5f
                    scaleX = scale
                    scaleY = scale
                }
                else -> alpha = 0F
            }

        }
    }

    /**
     * Each call returns a new empty map, so callers never share an instance.
     */
    override fun provide(): Any = LinkedTreeMap<Any, Any>()
}
