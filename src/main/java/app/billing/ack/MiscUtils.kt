/*
 * Collects static helpers in one open class's companion: collection-to-array conversion with
 * growth, binary search, header checks, theme color lookup and accent tinting of Material widgets,
 * Glide and Koin lookups, coroutine error routing, and a chroma and lightness color solver. The
 * instance side implements several interfaces: empty overridable ad hooks, reflective dex path
 * element creation, dex loading and native library install handed to DexLoaders, a codeword
 * encoder, and a constructor yielding a TreeMap. Two View helpers find a hidden method or field on
 * first use and cache it in companion fields with a ready flag, so the lookup runs once even when
 * it fails. Every applyAccent* helper returns early when PreferenceUtil.isMaterialYou() is true,
 * and the attribute-based color getters all go through resolveColor or resolveFragmentColor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.billing.ack

import a0.ElementVerifier

import android.content.ComponentCallbacks
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout

import b8.CamColor
import b8.ViewConditions

import app.image.GlideRequests

import f9.DexLoaders
import f9.DexPathHelper
import f9.DexVerifier
import f9.NativeLibraryHelper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.qualifier.Qualifier

import app.font.compat.ColorMixer

import theme.ColorHelper

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.logging.Logger

import jb.Encoder
import jb.EncoderContext

import okhttp3.Headers

import org.koin.ext.getFullName

import okhttp3.internal.isSensitiveHeader

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass

import kotlinx.coroutines.internal.Symbol

import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue

import app.nowplaying.ContextClickListener

import oc.OmidConfig
import oc.OmidSupport

import org.json.JSONException
import org.koin.core.scope.Scope

import androidx.core.view.WindowInsetsCompat

import app.util.GlobalState

import q4.ElementFactory

import construct.ObjectConstructor

import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.MusicUtil
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

import org.koin.android.scope.AndroidScopeComponent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Open so subclasses can override only the ad callbacks they need; the interface members below
 * either delegate or compute locally, and all shared state lives in the companion.
 */
open class MiscUtils : AdEventListener, DexPathHelper, DexVerifier, NativeLibraryHelper, Encoder, ObjectConstructor {

    companion object {

        /**
         * Handle to View.setFrame filled in by setLeftTopRightBottom; stays null when the lookup
         * fails, which turns that helper into a no-op.
         */
        @JvmField
        var setFrameMethod: Method? = null

        /**
         * Set to true after the first lookup attempt whether it found the method or not, so a
         * missing method is not searched for again on later calls.
         */
        @JvmField
        var setFrameMethodReady: Boolean = false

        /**
         * Handle to View's mViewFlags field filled in by setTransitionVisibility; null when the
         * field could not be found.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first field lookup regardless of outcome, in the same way as
         * setFrameMethodReady.
         */
        @JvmField
        var viewFlagsReady: Boolean = false

        /**
         * One shared instance of this class, for callers that need the interface implementations
         * without creating their own.
         */
        @JvmField
        val instance = MiscUtils()

        /**
         * Symbol objects are distinct instances, so a slot holding one of these markers can never
         * be confused with a real stored value or with null.
         */
        @JvmField
        val noneMarker = Symbol("NONE")

        @JvmField
        val pendingMarker = Symbol("PENDING")

        /**
         * A TypedArray obtained with one of these arrays holds each value at that attribute's
         * index here, so reordering or inserting an entry shifts every index a reader uses.
         */
        @JvmField
        val textAppearanceAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.fontFamily,
            R.attr.lineHeightHint,
            R.attr.lineHeightMultiplierHint,
            R.attr.maxLinesByHeight
        )

        @JvmField
        val borderAttrs = intArrayOf(
            R.attr.border_color2,
            R.attr.border_width
        )

        @JvmField
        val colorIconViewAttrs = intArrayOf(
            R.attr.colorIconColor,
            R.attr.icon,
            R.attr.iconBackgroundColor
        )

        @JvmField
        val lrcViewAttrs = intArrayOf(
            R.attr.lrcAnimationDuration, R.attr.lrcCurrentTextColor, R.attr.lrcDividerHeight,
            R.attr.lrcLabel, R.attr.lrcNormalTextColor, R.attr.lrcNormalTextSize, R.attr.lrcPadding,
            R.attr.lrcPlayDrawable, R.attr.lrcTextGravity, R.attr.lrcTextSize, R.attr.lrcTimeTextColor,
            R.attr.lrcTimeTextSize, R.attr.lrcTimelineColor, R.attr.lrcTimelineHeight, R.attr.lrcTimelineTextColor
        )

        @JvmField
        val permissionViewAttrs = intArrayOf(
            R.attr.permissionButtonTitle, R.attr.permissionIcon, R.attr.permissionTitle,
            R.attr.permissionTitleNumber, R.attr.permissionTitleSubTitle
        )

        @JvmField
        val retroShapeAttrs = intArrayOf(R.attr.circleShape, R.attr.retroCornerSize)

        @JvmField
        val settingListItemAttrs = intArrayOf(
            R.attr.settingListItemIcon, R.attr.settingListItemIconColor,
            R.attr.settingListItemText, R.attr.settingListItemTitle
        )

        /**
         * One OmidSupport object shared by every user of the companion.
         */
        @JvmField
        val omidSupport = OmidSupport()

        /**
         * Shared empty arrays that callers can return instead of allocating; toObjectArray hands
         * out emptyObjects for an empty collection, so it must never be written to.
         */
        @JvmField
        val emptyObjects: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val emptyInts = intArrayOf()

        @JvmField
        val emptyIntArray2 = IntArray(0)

        @JvmField
        val emptyLongArray = LongArray(0)

        @JvmField
        val emptyObjectArray: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val navActionAttrs = intArrayOf(
            android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim,
            R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive,
            R.attr.popUpToSaveState, R.attr.restoreState
        )

        @JvmField
        val navArgumentAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable
        )

        @JvmField
        val navDeepLinkAttrs = intArrayOf(android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri)

        @JvmField
        val navGraphAttrs = intArrayOf(R.attr.startDestination)

        @JvmField
        val navigatorAttrs = intArrayOf(android.R.attr.label, android.R.attr.id, R.attr.route)

        @JvmField
        val fragmentNavigatorAttrs = intArrayOf(android.R.attr.name)

        @JvmField
        val dialogFragmentNavigatorAttrs = intArrayOf(android.R.attr.name)

        @JvmField
        val navHostFragmentAttrs = intArrayOf(R.attr.defaultNavHost)

        /**
         * Platform and app attributes sit side by side so the same value can be read from either
         * namespace by index.
         */
        @JvmField
        val backgroundStyleAttrs = intArrayOf(
            android.R.attr.selectableItemBackground,
            R.attr.selectableItemBackground
        )

        /**
         * Each preference attribute array lists the platform attribute and its app twin; readers
         * pick by index and may fall back from one to the other.
         */
        @JvmField
        val checkBoxPreferenceAttrs = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn
        )

        @JvmField
        val dialogPreferenceAttrs = intArrayOf(
            android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout,
            R.attr.dialogIcon, R.attr.dialogLayout, R.attr.dialogMessage, R.attr.dialogTitle, R.attr.negativeButtonText,
            R.attr.positiveButtonText
        )

        @JvmField
        val editTextPreferenceAttrs = intArrayOf(R.attr.useSimpleSummaryProvider)

        @JvmField
        val listPreferenceAttrs = intArrayOf(
            android.R.attr.entries, android.R.attr.entryValues, R.attr.entries,
            R.attr.entryValues, R.attr.useSimpleSummaryProvider
        )

        @JvmField
        val multiSelectListPreferenceAttrs = intArrayOf(
            android.R.attr.entries, android.R.attr.entryValues, R.attr.entries,
            R.attr.entryValues
        )

        /**
         * Empty on purpose: obtaining styled attributes with it yields a TypedArray with no
         * entries.
         */
        @JvmField
        val preferenceCategoryAttrs = intArrayOf()

        @JvmField
        val preferenceFragmentAttrs = intArrayOf(
            android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight,
            R.attr.allowDividerAfterLastItem
        )

        @JvmField
        val preferenceGroupAttrs = intArrayOf(
            android.R.attr.orderingFromXml, R.attr.initialExpandedChildrenCount,
            R.attr.orderingFromXml
        )

        @JvmField
        val preferenceImageViewAttrs = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, R.attr.maxHeight, R.attr.maxWidth
        )

        @JvmField
        val seekBarPreferenceAttrs = intArrayOf(
            android.R.attr.layout, android.R.attr.max, R.attr.adjustable, R.attr.min,
            R.attr.seekBarIncrement, R.attr.showSeekBarValue, R.attr.updatesContinuously
        )

        @JvmField
        val switchPreferenceAttrs = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff,
            R.attr.switchTextOn
        )

        @JvmField
        val switchPreferenceCompatAttrs = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff,
            R.attr.switchTextOn
        )

        /**
         * Plain concatenation with no separator cleanup: on Android, joinPath("a", "b") gives
         * "a/b", while joinPath("a/", "b") gives "a//b".
         */
        @JvmStatic
        fun joinPath(parent: String, child: String): String {
            return parent + File.separator + child
        }

        /**
         * Copies a collection into a fresh Object array while tolerating a size that changes
         * during iteration: it sizes the array from collection.size, grows it if the iterator
         * yields more, and trims it if the iterator yields fewer.
         */
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // An empty collection returns the shared emptyObjects without touching its iterator.
            val size = collection.size
            var result = emptyObjects
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        // The array is full; either iteration is done and the exact-size array is
                        // returned, or it must grow before the next element.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grows by about 1.5x: with next = 4 the new size is (4 * 3 + 1) ushr
                            // 1 = 6, so a collection that claimed 4 but yields 5 ends as
                            // copyOf(5).
                            var newSize = (next * 3 + 1) ushr 1
                            // When the 1.5x step fails to exceed next because of Int overflow, the
                            // size is clamped to 2147483645, and the copy gives up with
                            // OutOfMemoryError once next has already reached that cap.
                            if (newSize <= next) {
                                // overflow
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ran out before the array filled, so the result is
                            // trimmed to the number of elements actually read.
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
            }
            // Reached for a zero size, or when the iterator was empty despite a nonzero size; both
            // give the shared empty array.
            return result
        }

        /**
         * Falls back to 0 when the theme does not define colorControlNormal.
         */
        @JvmStatic
        fun getControlNormalColor(context: Context): Int =
            resolveColor(android.R.attr.colorControlNormal, context, 0)

        /**
         * Follows the toArray(T[]) contract: fills the caller's array when it is large enough,
         * otherwise builds a new array of the same component type, growing or trimming as
         * toObjectArray does.
         */
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            // Empty input still marks the caller's array with a leading null so that a reader
            // scanning for the first null sees no elements.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        // the given array is big enough to hold the result
                        array
                    } else {
                        // Creating the array by reflection keeps the caller's runtime component
                        // type, so a String array input yields a String array output rather than
                        // an Object array.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                // overflow
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array was used and has room left, one null is
                            // written right after the last element: a 5-slot array given 3
                            // elements gets them at 0..2 and null at 3, and the same array is
                            // returned.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            // A grown array is trimmed to the count read, so the caller's array is
                            // not returned in that case.
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
                // The iterator was empty although size was nonzero; treated like an empty
                // collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Same lookup as getControlNormalColor but through the fragment's context, so it needs an
         * attached fragment.
         */
        @JvmStatic
        fun getFragmentControlNormalColor(fragment: Fragment): Int =
            resolveFragmentColor(fragment, android.R.attr.colorControlNormal, 0)

        /**
         * The cast throws ClassCastException if Glide's request manager is not a GlideRequests.
         */
        @JvmStatic
        fun glideWithContext(context: Context): GlideRequests {
            return Glide.with(context) as GlideRequests
        }

        /**
         * Appends the pair straight onto the builder's flat namesAndValues list (name at an even
         * index, value right after) without running checkHeaderName or checkHeaderValue; only the
         * value is trimmed, so " gzip " is stored as "gzip".
         */
        @JvmStatic
        fun addHeader(builder: Headers.Builder, name: String, value: String) {
            val namesAndValues = builder.namesAndValues
            namesAndValues.add(name)
            namesAndValues.add(value.trim())
        }

        /**
         * Picks the request manager by thread: off the main thread it uses the application
         * context's manager, which is not bound to the fragment's lifecycle.
         */
        @JvmStatic
        fun glideWithFragment(fragment: Fragment): GlideRequests {
            val fragmentContext = fragment.context
                ?: throw NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed")
            val retriever = Glide.get(fragmentContext).requestManagerRetriever
            val requestManager: RequestManager
            if (Looper.myLooper() != Looper.getMainLooper()) {
                requestManager = retriever.get(fragmentContext.applicationContext)
            } else {
                // ties the manager to the fragment's lifecycle through its child fragment manager
                requestManager = retriever.get(fragment)
            }
            return requestManager as GlideRequests
        }

        /**
         * Only the upper bound is checked, and toIndex equal to size passes, as the end of a range
         * is exclusive.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun glideWithActivity(activity: FragmentActivity): GlideRequests {
            return Glide.with(activity) as GlideRequests
        }

        /**
         * The returned continuation starts block when resumed with Unit and reports to completion;
         * it is not intercepted, so resuming it runs on the caller's thread unless it is first
         * passed through interceptedContinuation.
         */
        @JvmStatic
        fun <T> createUnintercepted(block: suspend () -> T, completion: Continuation<T>): Continuation<Unit> {
            return block.createCoroutineUnintercepted(completion)
        }

        /**
         * Maps each primitive class to its boxed class, void to Void, and returns any other class
         * unchanged, so int.class becomes Integer.class while String.class passes through.
         */
        @JvmStatic
        fun wrapPrimitive(type: Class<*>): Class<*> {
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            return if (type == Void.TYPE) Void::class.java else type
        }

        /**
         * Same as the other createUnintercepted overload, but block runs with receiver as this.
         */
        @JvmStatic
        fun <R, T> createUnintercepted(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * Mixes the accent into the surface color, with the ratio chosen by the surface's luma
         * (weights 0.299, 0.587, 0.114).
         */
        @JvmStatic
        fun getBlendedSurfaceColor(context: Context): Int {
            val accent = getAccentColor(context)
            val surface = getSurfaceColor(context)
            val surface2 = getSurfaceColor(context)
            // perceived brightness of the surface decides the blend ratio
            val d1 = Color.red(surface2) * 0.299
            val d2 = Color.green(surface2) * 0.587 + d1
            // 1 - luma/255 < 0.4 means luma above 153: a white surface (luma 255) gives 0 and
            // takes 0.9f, while a black surface gives 1 and takes 0.92f.
            return ColorMixer.blend(
                if (1 - (Color.blue(surface2) * 0.114 + d2) / 255 < 0.4) 0.9f else 0.92f,
                accent,
                surface
            )
        }

        /**
         * Falls back to 0 when the theme does not define defaultFooterColor.
         */
        @JvmStatic
        fun getFooterColor(context: Context): Int = resolveColor(R.attr.defaultFooterColor, context, 0)

        /**
         * The added 0.5f makes a later Int truncation round to nearest: 10 dp at density 2.75
         * gives 27.5 + 0.5 = 28.0.
         */
        @JvmStatic
        fun dpToPx(fragment: Fragment, value: Float): Float {
            return value * fragment.resources.displayMetrics.density + 0.5f
        }

        @JvmStatic
        fun emptyListOf(): List<Any?> = emptyList()

        /**
         * Picks a unit by magnitude and rounds half away from zero by adding or subtracting half a
         * unit before the integer division.
         */
        @JvmStatic
        fun formatDuration(ns: Long): String {
            // Below 999500 ns the value is read as microseconds, below 999500000 ns as
            // milliseconds, and otherwise as seconds; for example 999499 gives (999499 + 500) /
            // 1000 = 999, 999600 moves to the millisecond branch as 1, and -1500 gives (-1500 -
            // 500) / 1000 = -2.
            val text = if (ns <= -999500000L) {
                ((ns - 500000000) / 1000000000).toString() + ""
            } else if (ns <= -999500L) {
                ((ns - 500000) / 1000000).toString() + ""
            } else if (ns <= 0L) {
                ((ns - 500) / 1000).toString() + ""
            } else if (ns < 999500L) {
                ((ns + 500) / 1000).toString() + ""
            } else if (ns < 999500000L) {
                ((ns + 500000) / 1000000).toString() + ""
            } else {
                ((ns + 500000000) / 1000000000).toString() + ""
            }
            return String.format("", text)
        }

        /**
         * Finds an ARGB color with the given hue and L* whose chroma is as close as possible to
         * the request: an outer binary search narrows chroma, and for each chroma an inner binary
         * search over J hits the requested L*.
         */
        @JvmStatic
        fun solveToArgb(hue: Float, chroma: Float, lstar: Float): Int {
            var maxChroma = chroma
            val conditions = ViewConditions.DEFAULT
            // Chroma below 1, or L* rounding to 0 or 100 or beyond, skips the search and returns
            // lightnessToColor(lstar) directly.
            if (!(maxChroma < 1.0) && !(Math.round(lstar) <= 0.0) && !(Math.round(lstar) >= 100.0)) {
                // Wraps the hue into the 0..360 range: -30 becomes 330 and 400 becomes 40.
                val sanitizedHue = if (hue < 0.0f) {
                    hue % 360.0f + 360.0f
                } else {
                    if (hue >= 360.0f) hue % 360.0f else hue
                }
                var currentChroma = maxChroma
                var firstPass = true
                var lowChroma = 0.0f
                var best: CamColor? = null
                // binary search on chroma, each step binary searching on J for the requested L*
                while (Math.abs(lowChroma - maxChroma) >= 0.4f) {
                    var lowestDelta = 1000.0f
                    var lowestDeltaE = 1000.0f
                    var high = 100.0f
                    var low = 0.0f
                    var answer: CamColor? = null
                    // The inner search bisects J over 0..100 until the bracket is within 0.01,
                    // producing an ARGB value at each midpoint and measuring its L*.
                    while (Math.abs(low - high) > 0.01f) {
                        val mid = (high - low) / 2.0f + low
                        val argb = CamColor.fromJch(mid, currentChroma, sanitizedHue).toArgb(ViewConditions.DEFAULT)
                        val midLstar = AppHelpers.colorToLightness(argb)
                        val delta = Math.abs(lstar - midLstar)
                        // Only midpoints within 0.2 of the requested L* are considered as
                        // candidates.
                        if (delta < 0.2f) {
                            val candidate = CamColor.fromArgb(argb)
                            val reference = CamColor.fromJch(candidate.j, candidate.chroma, sanitizedHue)
                            val jstar = reference.jstar
                            val dJ = candidate.jstar - jstar
                            val dA = candidate.astar - reference.astar
                            val dB = candidate.bstar - reference.bstar
                            // Compares the candidate with the color rebuilt from its own J and
                            // chroma at the requested hue, using 1.41 * dE^0.63; a result above
                            // 1.0 means the ARGB round trip moved the hue too far, so the
                            // candidate is rejected.
                            val distance = (Math.pow(Math.sqrt((dB * dB + (dA * dA + dJ * dJ)).toDouble()), 0.63) * 1.41).toFloat()
                            if (distance <= 1.0f && distance <= lowestDeltaE) {
                                lowestDeltaE = distance
                                answer = candidate
                                lowestDelta = delta
                            }
                        }
                        // lowestDelta leaves 1000 only when a candidate is kept, so this exits
                        // early just for an exact L* match with a near-zero distance.
                        if (lowestDelta == 0.0f && lowestDeltaE < 1e-09f) {
                            break
                        }
                        // Moves the J bracket toward the requested L*, relying on L* rising with
                        // J.
                        if (midLstar < lstar) {
                            low = mid
                        } else {
                            high = mid
                        }
                    }
                    // The first pass tries the full requested chroma and returns at once on a hit;
                    // otherwise it starts bisecting between 0 and that chroma.
                    if (firstPass) {
                        if (answer != null) {
                            return answer.toArgb(conditions)
                        }
                        currentChroma = (maxChroma - lowChroma) / 2.0f + lowChroma
                        firstPass = false
                    } else {
                        // No hit means the chroma is too high and becomes the new upper bound; a
                        // hit raises the lower bound and is kept as best. For a request of 48 that
                        // fails at first, the search tries 24, then 36 after a hit, then 30 after
                        // a miss, and so on.
                        if (answer == null) {
                            maxChroma = currentChroma
                        } else {
                            lowChroma = currentChroma
                            best = answer
                        }
                        currentChroma = (maxChroma - lowChroma) / 2.0f + lowChroma
                    }
                }
                // If no chroma produced a match, the result falls back to lightnessToColor(lstar).
                return if (best == null) AppHelpers.lightnessToColor(lstar) else best.toArgb(conditions)
            }
            return AppHelpers.lightnessToColor(lstar)
        }

        /**
         * Reads a ContentValues entry leniently: a missing or null value is false, a Boolean is
         * returned as is, text is true for "true" in any case or a String "1", and a number is
         * true when its Int value is nonzero, so 2L is true and 0.5 is false.
         */
        @JvmStatic
        fun getBoolean(values: ContentValues, key: String): Boolean {
            val value = values.get(key) ?: return false
            return try {
                value as Boolean
            } catch (e: ClassCastException) {
                if (value is CharSequence) {
                    java.lang.Boolean.valueOf(value.toString()) || "1" == value
                } else {
                    value is Number && value.toInt() != 0
                }
            }
        }

        /**
         * Gives 0 in full-screen mode, otherwise the bottom system-bar inset when insets are
         * given, otherwise the platform navigation_bar_height dimension, or 0 if that resource is
         * not found.
         */
        @JvmStatic
        fun getNavigationBarHeight(insets: WindowInsetsCompat?): Int {
            if (PreferenceUtil.isFullScreenMode()) {
                return 0
            }
            if (insets != null) {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                if (systemBars != null) {
                    return systemBars.bottom
                }
            }
            var height = 0
            // Throws if App.context has not been set.
            val context = App.context!!
            val identifier = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (identifier > 0) {
                height = App.context!!.resources.getDimensionPixelSize(identifier)
            }
            return height
        }

        @JvmStatic
        fun hashCodeOrZero(value: Any?): Int {
            if (value == null) {
                return 0
            }
            return value.hashCode()
        }

        /**
         * The checks run in this order and the first matching type wins, so an object that
         * implements more than one of these interfaces gets the scope of the earliest branch.
         */
        @JvmStatic
        fun getKoinScope(callbacks: ComponentCallbacks): Scope {
            return when (callbacks) {
                is AndroidScopeComponent -> callbacks.scope
                is KoinScopeComponent -> callbacks.scope
                is KoinComponent -> callbacks.getKoin().scopeRegistry.rootScope
                else -> {
                    // Objects with no Koin interface fall back to the global Koin instance's root
                    // scope, failing if Koin was never started.
                    val koin = GlobalState.koin
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    koin.scopeRegistry.rootScope
                }
            }
        }

        /**
         * Gives -1 for an empty list.
         */
        @JvmStatic
        fun getLastIndex(list: List<*>): Int {
            return list.size - 1
        }

        /**
         * Builds the full class name, "@", then hashCode in decimal, unlike the hex form
         * Object.toString uses; an overridden hashCode changes the label.
         */
        @JvmStatic
        fun identityLabel(value: Any): String {
            return value.javaClass.kotlin.getFullName() + "@" + value.hashCode()
        }

        /**
         * Sends the exception to the context's CoroutineExceptionHandler if there is one, and
         * otherwise to the library's uncaught-exception handling.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                val handler = context[CoroutineExceptionHandler.Key]
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (t: Throwable) {
                // If the handler itself throws something else, the failure is wrapped with the
                // original attached as suppressed so neither is lost; if it rethrows the same
                // object, that object goes on unwrapped.
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    addSuppressedSafely(wrapped, error)
                    error = wrapped
                }
                kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, error)
                return
            }
            kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, error)
        }

        /**
         * Duplicates collapse and insertion order is not kept; the initial capacity comes from
         * AppHelpers.growCapacity applied to the element count.
         */
        @JvmStatic
        fun hashSetOfElements(vararg elements: Any?): HashSet<Any?> {
            val set = HashSet<Any?>(AppHelpers.growCapacity(elements.size))
            elements.toCollection(set)
            return set
        }

        /**
         * Accepts only characters '!' through '~'; a space, a control character or any non-ASCII
         * character fails, with its code shown as at least two hex digits, so a tab shows as 09.
         */
        @JvmStatic
        fun checkHeaderName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            val length = name.length
            var i = 0
            while (i < length) {
                val c = name[i]
                if ('!' <= c && c < '\u007f') {
                    i++
                    continue
                }
                val hex = c.code.toString(16)
                val message = "Unexpected char 0x" + (if (hex.length < 2) "0" + hex else hex) + "" + i +
                        " in header name: " + name
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Accepts tab and ' ' through '~', so an empty value passes; for names that
         * isSensitiveHeader flags, the value is left out of the error message so it does not reach
         * logs.
         */
        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            val length = value.length
            for (i in 0 until length) {
                val c = value[i]
                val valid = c == '\t' || (' ' <= c && c < '\u007f')
                if (!valid) {
                    val hex = c.code.toString(16)
                    val message = "Unexpected char 0x" + (if (hex.length < 2) "0" + hex else hex) + "" + i + "" +
                            name + " value" + (if (isSensitiveHeader(name)) "" else ": " + value)
                    throw IllegalArgumentException(message)
                }
            }
        }

        /**
         * Builds a lookup key from the full class name, the qualifier's value (empty when null)
         * and scopeQualifier's toString: class pkg.Foo with no qualifier and a scope printing as S
         * gives "pkg.Foo::S".
         */
        @JvmStatic
        fun indexKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
            val value = qualifier?.value ?: ""
            return clazz.getFullName() + ":" + value + ":" + scopeQualifier
        }

        /**
         * Wraps the continuation with the dispatcher from its context, so resuming it goes through
         * that dispatcher.
         */
        @JvmStatic
        fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }

        /**
         * Immutable one-element list; a null element is allowed.
         */
        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * A non-empty result is backed by the vararg array, so it has a fixed size and writes go
         * through to that array.
         */
        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> {
            return if (elements.size > 0) elements.asList() else emptyList()
        }

        /**
         * A job with no parent, so cancelling it affects no other job.
         */
        @JvmStatic
        fun newJob(): JobImpl {
            return JobImpl(null)
        }

        /** A new job for a context that has none; newJob under the name callers use. */
        @JvmStatic
        fun createDefault(): Job = newJob()

        /**
         * Logs under the tag OMIDLIB whatever the debug flag is.
         */
        @JvmStatic
        fun logError(message: String, e: JSONException) {
            if (OmidConfig.debugEnabled) {
                TextUtils.isEmpty(message)
            }
            Log.e("OMIDLIB", message, e)
        }

        /**
         * The thumb and active track take the accent, and the inactive track takes it at alpha
         * (255 * 0.1f).toInt() = 25, so 0xFF2196F3 becomes 0x192196F3, the same result as
         * withAlpha(0.1f, accent).
         */
        @JvmStatic
        fun applyAccent(slider: Slider) {
            if (PreferenceUtil.isMaterialYou()) {
                return
            }
            val accent = GlobalState.accentColor(slider.context)
            slider.setThumbTintList(ColorStateList.valueOf(accent))
            slider.setTrackActiveTintList(ColorStateList.valueOf(accent))
            slider.setTrackInactiveTintList(
                ColorStateList.valueOf(
                    (Math.min(255, Math.max(0, (255 * 0.1f).toInt())) shl 24) + (accent and 0xffffff)
                )
            )
        }

        @JvmStatic
        fun getAccentColor(context: Context): Int {
            return GlobalState.accentColor(context)
        }

        /**
         * Empty input gives the shared empty list and one element gives a new singleton; a larger
         * list is returned as the same object, not a copy.
         */
        @JvmStatic
        fun optimizeReadOnlyList(list: List<Any?>): List<Any?> {
            return when (list.size) {
                0 -> emptyList()
                1 -> singletonListOf(list[0])
                else -> list
            }
        }

        @JvmStatic
        fun getAccentColor(fragment: Fragment): Int {
            return GlobalState.accentColor(fragment.requireContext())
        }

        /**
         * Copies the arguments into a mutable list, so later changes to the caller's array do not
         * reach the holder.
         */
        @JvmStatic
        fun parametersOf(vararg parameters: Any?): ParametersHolder {
            return ParametersHolder(parameters.toMutableList())
        }

        /**
         * Does the same tinting as applyButtonColor with the accent, after the Material You check.
         */
        @JvmStatic
        fun applyAccent(button: MaterialButton) {
            if (PreferenceUtil.isMaterialYou()) {
                return
            }
            applyButtonColor(button, GlobalState.accentColor(button.context))
        }

        /**
         * Scales the shorter side down to 2048 px and keeps the aspect ratio; a bitmap whose
         * shorter side is already 2048 or less is returned unchanged.
         */
        @JvmStatic
        fun downscaleBitmap(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            var newWidth = 2048
            val newHeight: Int
            // the shorter side is scaled down to 2048 px
            if (width < height) {
                if (2048 >= width) {
                    return bitmap
                }
                // For example 3000x4000 gives 2048 x round(2048 * 4000 / 3000) = 2048x2731; a
                // 3000x3000 square takes the else branch and gives 2048x2048.
                newHeight = Math.round(2048 * (height.toFloat() / width))
            } else {
                if (2048 >= height) {
                    return bitmap
                }
                newWidth = Math.round(2048 * (width.toFloat() / height))
                newHeight = 2048
            }
            // Passing false for filtering scales without bilinear filtering.
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
        }

        /**
         * The icon tint comes from ColorHelper.getPrimaryTextColor, which is told whether the
         * accent's luma is above 153, the same test applyButtonColor uses.
         */
        @JvmStatic
        fun applyAccent(button: FloatingActionButton) {
            if (PreferenceUtil.isMaterialYou()) {
                return
            }
            val accent = GlobalState.accentColor(button.context)
            val context = button.context
            val d1 = Color.red(accent) * 0.299
            val d2 = Color.green(accent) * 0.587 + d1
            val iconColor = ColorHelper.getPrimaryTextColor(context, 1 - (Color.blue(accent) * 0.114 + d2) / 255 < 0.4)
            button.setBackgroundTintList(ColorStateList.valueOf(accent))
            button.setImageTintList(ColorStateList.valueOf(iconColor))
        }

        /**
         * Reads one color attribute from the theme, using fallback when it is unset; if reading
         * throws, the result is Color.BLACK, and the TypedArray is recycled on every path.
         */
        @JvmStatic
        fun resolveColor(attr: Int, context: Context, fallback: Int): Int {
            val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
            var color = Color.BLACK
            try {
                color = array.getColor(0, fallback)
            } catch (e: Exception) {
            } finally {
                array.recycle()
            }
            return color
        }

        /**
         * The outline style applies one accent color list to icon, stroke, text and ripple,
         * leaving the background alone.
         */
        @JvmStatic
        fun applyAccentOutline(button: MaterialButton) {
            if (PreferenceUtil.isMaterialYou()) {
                return
            }
            val list = ColorStateList.valueOf(GlobalState.accentColor(button.context))
            button.setIconTint(list)
            button.setStrokeColor(list)
            button.setTextColor(list)
            button.setRippleColor(list)
        }

        /**
         * Same as resolveColor through the fragment's context; requireContext throws on a detached
         * fragment, and the argument order differs from resolveColor.
         */
        @JvmStatic
        fun resolveFragmentColor(fragment: Fragment, attr: Int, fallback: Int): Int {
            val context = fragment.requireContext()
            val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
            var color = Color.BLACK
            try {
                color = array.getColor(0, fallback)
            } catch (e: Exception) {
            } finally {
                array.recycle()
            }
            return color
        }

        @JvmStatic
        fun applyAccentTextColor(button: Button) {
            if (PreferenceUtil.isMaterialYou()) {
                return
            }
            button.setTextColor(GlobalState.accentColor(button.context))
        }

        /**
         * Logs at FINE level, so the line only shows when the logger is enabled for that level.
         */
        @JvmStatic
        fun logTask(logger: Logger, task: Task, queue: TaskQueue, message: String) {
            val queueName = queue.name
            val formatted = String.format("", message)
            logger.fine(queueName + " " + formatted + ": " + task.name)
        }

        /**
         * Zero elements give emptySet, one gives an immutable singleton, and more give a
         * LinkedHashSet that keeps first-occurrence order and drops duplicates.
         */
        @JvmStatic
        fun setOfElements(vararg elements: Any?): Set<Any?> {
            return if (elements.size > 0) {
                when (elements.size) {
                    0 -> emptySet()
                    1 -> Collections.singleton(elements[0])
                    else -> elements.toCollection(LinkedHashSet(AppHelpers.growCapacity(elements.size)))
                }
            } else {
                emptySet()
            }
        }

        @JvmStatic
        fun applyAccent(box: MaterialCheckBox) {
            if (PreferenceUtil.isMaterialYou()) {
                return
            }
            box.setButtonTintList(ColorStateList.valueOf(GlobalState.accentColor(box.context)))
        }

        /**
         * Points the system ringtone setting at the song's file URI only when the query returns
         * exactly one row, then shows a toast with the first column; the cursor is closed by use.
         */
        @JvmStatic
        fun setRingtone(context: Context, song: Song) {
            val uri = MusicUtil.getSongFileUri(song.id)
            val contentResolver = context.contentResolver
            try {
                contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf("title"), "", arrayOf(song.id.toString()), null
                ).use { cursor ->
                    if (cursor != null && cursor.count == 1) {
                        cursor.moveToFirst()
                        Settings.System.putString(contentResolver, "ringtone", uri.toString())
                        val message = context.getString(R.string.x_has_been_set_as_ringtone, cursor.getString(0))
                        AppHelpers.showToast(context, Toast.LENGTH_SHORT, message)
                    }
                }
            } catch (e: SecurityException) {
            }
        }

        /**
         * Clamps alpha * 255 into 0..255 and puts it in the top byte over the color's low 24 bits:
         * 0.5f gives 127, so 0x112233 becomes 0x7F112233; any alpha above 1 gives 255.
         */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Int): Int {
            return (Math.min(255, Math.max(0, (alpha * 255).toInt())) shl 24) + (color and 0xffffff)
        }

        /**
         * Hint animation is switched on along with the accent stroke and hint color.
         */
        @JvmStatic
        fun applyAccent(layout: TextInputLayout) {
            if (PreferenceUtil.isMaterialYou()) {
                return
            }
            val accent = GlobalState.accentColor(layout.context)
            val list = ColorStateList.valueOf(accent)
            layout.setBoxStrokeColor(accent)
            layout.setDefaultHintTextColor(list)
            layout.setHintAnimationEnabled(true)
        }

        /**
         * Throwable.addSuppressed throws IllegalArgumentException when an exception suppresses
         * itself, so the same-object case is skipped.
         */
        @JvmStatic
        fun addSuppressedSafely(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        /**
         * A transform, when given, decides the text; otherwise a Char is appended as a character
         * rather than its code, and null is appended as "null" by StringBuilder.
         */
        @JvmStatic
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                builder.append(transform(element))
            } else if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }

        /**
         * The negative button only dismisses; the positive button's action is left to
         * ContextClickListener created with this context and 1.
         */
        @JvmStatic
        fun showRingtonePermissionDialog(context: Context) {
            val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
            builder.setTitle(builder.context.getText(R.string.dialog_title_set_ringtone))
            builder.setMessage(builder.context.getText(R.string.dialog_message_set_ringtone))
            builder.setPositiveButton(android.R.string.ok, ContextClickListener(context, 1))
            builder.setNegativeButton(android.R.string.cancel, null)
            builder.create().show()
        }

        /**
         * The foreground for text and icon is picked by the same luma test as applyAccent for the
         * floating button, so a light fill gets the matching text color.
         */
        @JvmStatic
        fun applyButtonColor(button: MaterialButton, color: Int) {
            val background = ColorStateList.valueOf(color)
            val context = button.context
            val d1 = Color.red(color) * 0.299
            val d2 = Color.green(color) * 0.587 + d1
            val foreground = ColorStateList.valueOf(
                ColorHelper.getPrimaryTextColor(context, 1 - (Color.blue(color) * 0.114 + d2) / 255 < 0.4)
            )
            button.setBackgroundTintList(background)
            button.setTextColor(foreground)
            button.setIconTint(foreground)
        }

        /**
         * Shuffles a copy, leaving the input unchanged.
         */
        @JvmStatic
        fun shuffledList(iterable: Iterable<Any?>): List<Any?> {
            val list = iterable.toMutableList()
            Collections.shuffle(list)
            return list
        }

        /**
         * Unlike applyAccent for sliders, this applies even under Material You and also tints the
         * halo.
         */
        @JvmStatic
        fun applySliderColor(slider: Slider, color: Int) {
            val list = ColorStateList.valueOf(color)
            slider.setThumbTintList(list)
            slider.setTrackActiveTintList(list)
            slider.setTrackInactiveTintList(ColorStateList.valueOf(withAlpha(0.1f, color)))
            slider.setHaloTintList(list)
        }

        /**
         * Renders the full stack trace, causes included, into a string; the flush pushes buffered
         * text into the StringWriter before it is read.
         */
        @JvmStatic
        fun getStackTraceString(e: Exception): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            e.printStackTrace(printWriter)
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic
        fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
            return arrayListOf(*elements)
        }

        /**
         * Falls back to white when the theme has no colorSurface.
         */
        @JvmStatic
        fun getSurfaceColor(context: Context): Int = resolveColor(R.attr.colorSurface, context, Color.WHITE)

        /**
         * Searches the first size entries of an ascending array; ushr keeps the midpoint right
         * even when low + high overflows. On a miss it returns low.inv(): searching 4 in [1, 3, 5]
         * ends with low = 2 and gives -3, and the caller gets the insertion point back with inv().
         */
        @JvmStatic
        fun binarySearch(size: Int, array: IntArray, value: Int): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun getSurfaceColor(fragment: Fragment): Int = resolveFragmentColor(fragment, R.attr.colorSurface, Color.WHITE)

        /**
         * Same search for longs; note the argument order differs from the Int overload.
         */
        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun getSecondaryTextColor(fragment: Fragment): Int =
            resolveFragmentColor(fragment, android.R.attr.textColorSecondary, 0)

        /**
         * Does nothing when the context has no Job.
         */
        @JvmStatic
        fun cancelContext(context: CoroutineContext, cause: CancellationException?) {
            val job = context[Job.Key]
            job?.cancel(cause)
        }

        /** getSecondaryTextColor under the name the lock screen calls. */
        @JvmStatic
        fun getFragmentSecondaryTextColor(fragment: Fragment): Int = getSecondaryTextColor(fragment)

        /** applySliderColor under the name the lock screen calls. */
        @JvmStatic
        fun tintSliderWithColor(slider: Slider, color: Int) = applySliderColor(slider, color)

        /** The array as a list backed by it. */
        @JvmStatic
        fun <T> asListOf(array: Array<out T>): List<T> = array.asList()

        /**
         * For index counters that wrapped past Int.MAX_VALUE.
         */
        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }
    }

    /**
     * Ad callbacks are empty so subclasses override only the events they handle.
     */
    open fun onAdClicked() {}

    /**
     * Calls makePathElements on the given dex path list object through
     * adcore.AdCallback.invokeDeclaredMethod, passing List-typed arguments for the files and the
     * suppressed exceptions with a null between them; the cast fails if the call returns something
     * other than an array.
     */
    override fun makePathElements(dexPathList: Any?, files: ArrayList<Any?>, suppressedExceptions: ArrayList<Any?>): Array<Any?> {
        @Suppress("UNCHECKED_CAST")
        return adcore.AdCallback.invokeDeclaredMethod(
            dexPathList, "makePathElements", List::class.java, files, null, List::class.java,
            suppressedExceptions
        ) as Array<Any?>
    }

    /**
     * Writes codewords for the message at context.pos: two leading digits are packed into one,
     * otherwise the look-ahead mode may write a latch, and otherwise the single character at pos
     * is written.
     */
    override fun encode(context: EncoderContext) {
        var pos = context.pos
        val message = context.msg
        val length = message.length
        var digitCount = 0
        if (pos < length) {
            var c = message[pos]
            // Counts the run of digits starting at pos; when pos reaches the end, c keeps its last
            // value and the pos check ends the loop.
            while (c >= '0' && c <= '9' && pos < length) {
                digitCount++
                if (++pos < length) {
                    c = message[pos]
                }
            }
        }
        // two consecutive digits are packed into one codeword
        if (digitCount >= 2) {
            // The pair is checked again against the characters '0'..'9' before packing.
            var first = message[context.pos].code
            var second = message[context.pos + 1].code
            if (!(first >= 48 && first <= 57) || !(second >= 48 && second <= 57)) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
            }
            first -= 48
            second -= 48
            // Packs the pair as 10 * first + second + 130, so "42" writes 172 and the range is
            // 130..229; pos advances past both digits.
            context.writeCodeword((second + first * 10 + 130).toChar())
            context.pos += 2
            return
        }
        var current = context.currentChar.code
        // Mode 0 keeps the current encodation and goes on to single-character output; every other
        // known mode writes its own latch codeword, records newEncoding and returns without
        // consuming input.
        val newMode = AppHelpers.lookAheadMode(message, context.pos, 0)
        // latch to the encodation mode chosen by look-ahead
        when (newMode) {
            0 -> {}
            1 -> {
                context.writeCodeword('\u00e6')
                context.newEncoding = 1
                return
            }
            2 -> {
                context.writeCodeword('\u00ef')
                context.newEncoding = 2
                return
            }
            3 -> {
                context.writeCodeword('\u00ee')
                context.newEncoding = 3
                return
            }
            4 -> {
                context.writeCodeword('\u00f0')
                context.newEncoding = 4
                return
            }
            5 -> {
                context.writeCodeword('\u00e7')
                context.newEncoding = 5
                return
            }
            else -> throw IllegalStateException("Illegal mode: " + newMode)
        }
        // When AppHelpers.isHighLatin1 accepts the character, a prefix codeword is written and
        // then (code - 128) + 1, so code 233 writes 106.
        if (AppHelpers.isHighLatin1(current.toChar())) {
            context.writeCodeword('\u00eb')
            current -= 128
            context.writeCodeword((current + 1).toChar())
            context.pos++
            return
        }
        // Other characters are written as code + 1, so 'A' (65) becomes 66.
        context.writeCodeword((current + 1).toChar())
        context.pos++
    }

    /**
     * Answers the inverse of the Boolean that AdCallback.isDexOptNeeded returns for the dex file's
     * path, and false when the DexFile class cannot be loaded.
     */
    override fun isDexOptimized(dexPathList: Any?, dexFile: File, optimizedDirectory: File): Boolean {
        val optNeeded: Boolean
        try {
            optNeeded = adcore.AdCallback.isDexOptNeeded(
                Class.forName("dalvik.system.DexFile"),
                dexFile.path
            ) as Boolean
        } catch (e: ClassNotFoundException) {
            Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.")
            return false
        }
        return !optNeeded
    }

    open fun onAdDisplayed() {}

    open fun onAdHidden() {}

    open fun onAdLoadFailed(error: MaxError) {}

    /**
     * Delegates to DexLoaders with a new ElementFactory and ElementVerifier for each call and the
     * "zip" argument.
     */
    override fun loadDex(classLoader: ClassLoader, dexFile: File, optimizedDirectory: File, verify: Boolean): Boolean {
        return DexLoaders.loadDex(classLoader, dexFile, optimizedDirectory, verify, ElementFactory(), "zip", ElementVerifier())
    }

    open fun onAdDisplayFailed(error: MaxError) {}

    /**
     * Each call yields a new empty TreeMap with natural ordering, so keys must be mutually
     * Comparable or insertion throws ClassCastException.
     */
    override fun construct(): Any {
        return TreeMap<Any?, Any?>()
    }

    open fun onAdLoaded() {}

    override fun installNativeLibraries(classLoader: ClassLoader, libraryDirs: HashSet<Any?>) {
        DexLoaders.installNativeLibraries(classLoader, libraryDirs)
    }

    open fun onAdExpired() {}

    open fun onNativeAdLoaded(view: MaxNativeAdView) {}

    /**
     * Sets a view's bounds through the hidden View.setFrame, looked up once and cached; if the
     * lookup failed, the call does nothing.
     */
    fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameMethodReady) {
            try {
                val intType = Int::class.javaPrimitiveType
                val method = View::class.java.getDeclaredMethod("setFrame", intType, intType, intType, intType)
                setFrameMethod = method
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                // A missing method is only logged; setFrameMethodReady is still set so the lookup
                // is not retried.
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameMethodReady = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                // Access errors are ignored, while an exception thrown inside setFrame is rethrown
                // as a RuntimeException carrying its cause.
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Changes a view's visibility bits by writing mViewFlags directly, so none of
     * View.setVisibility's own bookkeeping runs; a missing field makes the call a no-op.
     */
    fun setTransitionVisibility(visibility: Int, view: View) {
        if (!viewFlagsReady) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsReady = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Clears the bits under mask 0xC, which hold View's VISIBLE, INVISIBLE and GONE
                // values, then ORs in the new one: flags 0x4001 with visibility 8 become 0x4009.
                val flags = field.getInt(view)
                // replace the visibility bits only
                field.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
