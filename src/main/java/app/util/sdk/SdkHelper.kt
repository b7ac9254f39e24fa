/*
 * Gathers unrelated helpers: view layout tweaks, one-time SDK startup wiring, dialog and ViewModel
 * shortcuts, JSON and text files kept in an "instrument" cache folder, a Graph API upload,
 * stack-frame checks and trimming, theme darkness detection and a daily notification scheduler.
 * The file helpers all resolve names through getInstrumentDir, so readJsonFile, writeTextFile and
 * deleteCacheFile act on the same folder, and readJsonFile calls deleteCacheFile when a read
 * fails. initSdk is the only code here that fills DisplayInfo and ContextHolder. The SdkHelper
 * object forwards to several of these functions and also acts as a stack-trace trimmer, page
 * transformer, object constructor and response callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.sdk

import activation.ActivationState
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.datastore.preferences.protobuf.ByteString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import channel.NotificationConfig
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import construct.ObjectConstructor
import core.SdkContext
import display.DisplayInfo
import http.HttpCall
import http.ResponseCallback
import kotlinx.coroutines.internal.Symbol
import observer.DeviceStateObserver
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import registry.Registrable
import stacktrace.StackTraceTrimmer
import state.EmptyState
import state.StateBox
import tracker.ActivityMonitor
import tracker.ContextHolder
import tracker.DeviceTracker
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.service.schedule.NotificationSchedule
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationImportanceLevel
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationTypes
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import volume.VolumeCalculator
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.reflect.KClass

/**
 * INVISIBLE alone still reserves the view's space, so the height is also set to 0 to collapse it;
 * the cast throws ClassCastException when the parent's params are not MarginLayoutParams.
 */
fun View.hideAndCollapse() {
    this.visibility = View.INVISIBLE
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.height = 0
    // Assigning the params back makes the view request a new layout so the zero height takes
    // effect.
    this.layoutParams = params
}

fun TextView.clearTopMargin() {
    val params = this.layoutParams
    (params as ViewGroup.MarginLayoutParams).topMargin = 0
    params.let {
        this.layoutParams = it
    }
    // The parent is asked to lay out again so siblings move up into the freed margin.
    this.parent.requestLayout()
}

/**
 * Shared flag holder that lets initSdk run its setup only on the first call.
 */
val sdkActivationState = ActivationState()
/**
 * Attribute id arrays in the form obtainStyledAttributes takes; values are read back by position,
 * so the order of each array fixes the index of each attribute.
 */
val intentFilterAttrs = intArrayOf(android.R.attr.name, R.attr.action, R.attr.data, R.attr.dataPattern, R.attr.targetPackage)
val navGraphAttrs = intArrayOf(R.attr.navGraph)
val graphAttrs = intArrayOf(R.attr.graph)

/**
 * Wires device tracking, activity lifecycle monitoring and display metrics to the application
 * context; later calls return at once because the activated flag is set before any setup runs.
 */
fun initSdk(context: Context) {
    val state = sdkActivationState
    val applicationContext = context.applicationContext
    adcore.AdCallback.requireNonNull(applicationContext, "Application Context cannot be null")
    if (!state.activated) {
        state.activated = true

        val tracker = DeviceTracker.getInstance()
        val calculator = VolumeCalculator(0)
        // The no-argument Handler binds to the calling thread's Looper, so initSdk has to be
        // called from a thread that has one, such as the main thread.
        val handler = Handler()
        tracker.observer = DeviceStateObserver(handler, applicationContext, calculator, tracker)

        val monitor = ActivityMonitor.instance
        // Lifecycle callbacks can only be registered on an Application, so any other context skips
        // monitoring.
        if (applicationContext is Application) {
            applicationContext.registerActivityLifecycleCallbacks(monitor)
        }
        DisplayInfo.density = applicationContext.resources.displayMetrics.density
        DisplayInfo.windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        ContextHolder.instance.context = applicationContext.applicationContext
    }
}

/**
 * The parameters take extras before factory, but ViewModelLazy expects factory before extras, so
 * they are swapped in the call; the ViewModel is only created when the lazy value is first read.
 */
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: () -> ViewModelProvider.Factory,
): ViewModelLazy<VM> {
    return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
}

/**
 * A null resource id throws at once; otherwise the padding choice is stored in the dialog config
 * before the view is added.
 */
fun MaterialDialog.setupCustomView(viewRes: Int? = null, noVerticalPadding: Boolean = false) {
    if (viewRes == null) {
        throw IllegalArgumentException("customView: You must specify a resource ID or literal value")
    }
    this.config["md.custom_view_no_vertical_padding"] = noVerticalPadding
    this.view.contentLayout.addCustomView(viewRes, null, false, noVerticalPadding, false)
}

fun MaterialDialog.getCustomView(): View {
    return this.view.contentLayout.customView
        ?: throw IllegalStateException("You have not setup this dialog as a customView dialog.")
}

/**
 * Turns bytes into printable text: the quote, backslash and control bytes matched below get
 * backslash escapes, bytes 32 to 126 stay as characters, and the rest become octal.
 */
fun escapeBytes(input: ByteString): String {
    val builder = StringBuilder(input.size())
    for (i in 0 until input.size()) {
        // Bytes are signed, so values above 127 arrive negative here and always fall through to
        // the octal branch.
        val b = input.byteAt(i).toInt()
        when (b) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> if (b in 32..126) {
                builder.append(b.toChar())
            } else {
                // Non-printable bytes become three-digit octal escapes
                builder.append('\\')
                // Only the low eight bits matter, so the top digit is masked to two bits; byte 200
                // arrives as -56 and gives digits 3, 1, 0, written as \310.
                builder.append(((b ushr 6 and 3) + 48).toChar())
                builder.append(((b ushr 3 and 7) + 48).toChar())
                builder.append(((b and 7) + 48).toChar())
            }
        }
    }
    return builder.toString()
}

fun readJsonFile(
    filename: String
): JSONObject? {
    // Returns null without reading when the cache folder cannot be found or made.
    val cacheFolder = getInstrumentDir() ?: return null

    val cacheFile = File(cacheFolder, filename)

    // Read the JSON data from the file
    return try {
        val jsonObject = JSONObject(
            Utility.readStreamToString(
                FileInputStream(cacheFile)
            )
        )

        // Return the JSON object
        jsonObject
    } catch (e: Exception) {
        // Any failure, whether a missing file or malformed JSON, deletes the file so the next call
        // does not read the same bad data.
        deleteCacheFile(filename)
        // If there was an error reading the file, return null
        null
    }
}

fun getInstrumentDir(): File? {
    // Lives under the app cache directory, so SdkContext must already hold a context; the folder
    // is created on first use.
    val cacheDir = File(SdkContext.getContext().cacheDir, "instrument")

    return if (cacheDir.exists() || cacheDir.mkdirs()) {
        cacheDir
    } else null
}

fun deleteCacheFile(filename: String?) {
    val cacheFolder = getInstrumentDir() ?: return
    // A null name or missing folder makes this a no-op, and the result of delete is ignored.
    val cacheFile = File(cacheFolder, filename ?: return)
    cacheFile.delete()
}

fun sendInstrumentsRequest(
    filename: String,
    engagements: JSONArray,
    callback: GraphRequest.Callback
) {
    // An empty array sends nothing and never calls the callback.
    if (engagements.length() == 0) return

    val params = JSONObject()

    try {
        // The whole array is stored as one JSON string under the key given by filename.
        params.put(filename, engagements.toString())
        // Keys from the object returned by Utility.n(), when it returns one, are merged in after
        // the engagements, so a key equal to filename would replace them.
        Utility.n()?.let { customParams ->
            customParams.keys().forEach { key -> params.put(key, customParams.get(key)) }
        }
    } catch (e: JSONException) {
        // A JSON failure drops the upload silently, without calling the callback.
        return
    }

    // Posts to "<app id>/instruments" with no access token; the result reaches the callback
    // asynchronously.
    GraphRequest.newPostRequest(
        null,
        String.format("%s/instruments", SdkContext.getAppId()),
        params,
        callback
    ).executeAsync()
}

/**
 * Takes everything after the first dot in the URI path, with the dot added back: "/x/song.tar.gz"
 * gives ".tar.gz".
 */
fun getFileExtension(uri: Uri): String {
    val extension: String? = try {
        val path = uri.path
        if (path != null && path.indexOf(".") != -1) {
            path.substring(path.indexOf(".") + 1)
        } else {
            null
        }
    }catch (e: Exception){
        null
    }

    // A missing path, a path without a dot, an empty remainder such as "/photo." or any exception
    // all give ".jpg".
    return ".${extension?.ifEmpty { "jpg" } ?: "jpg" }"
}

fun createImageFile(storageDir: File, ext: String?): File? {
    // The extension is used as given, so it must include its leading dot, as getFileExtension
    // returns.
    val extension = ext?:".jpg"
    return try {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())

        // Millisecond timestamps keep names distinct for calls made at different milliseconds.
        val imageFileName = "IMG_" + timeStamp + extension
        if (!storageDir.exists()) storageDir.mkdirs()
        val image = File(storageDir, imageFileName)
        // The boolean result is ignored, so an existing file with the same name is returned as is;
        // a folder that could not be made leads to an IOException here and a null result.
        image.createNewFile()

        image
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

fun writeTextFile(
    filename: String?,
    contents: String?
)  {
    val cacheFolder = getInstrumentDir() ?: return
    // A null name or contents writes nothing.
    if (filename == null || contents == null) return

    val cacheFile = File(cacheFolder, filename)
    // Write the contents to the file
    try {
        // Replaces any existing file with the UTF-8 bytes; write errors are swallowed.
        FileOutputStream(cacheFile).use { fos -> fos.write(contents.toByteArray(Charsets.UTF_8)) }
    } catch (_: Exception) {
    }
}

fun isFacebookFrame(stackTraceElement: StackTraceElement): Boolean {
    return stackTraceElement.className.startsWith("com.facebook") ||
            stackTraceElement.className.startsWith("com.meta")
}

/**
 * Scans frames from the top of the stack and stops at the first frame that counts.
 */
fun hasFacebookCallerFrame(thread: Thread): Boolean {
    val stackFrames = thread.stackTrace

    if (stackFrames != null) {
        for (f in stackFrames) {
            if (isFacebookFrame(f)) {
                // A Facebook frame outside the codeless and suggested-events packages counts at
                // once.
                if (!f.className.startsWith("com.facebook.appevents.codeless") &&
                    !f.className.startsWith("com.facebook.appevents.suggestedevents")
                ) {
                    return true
                }
                // Inside those two packages, click and touch handler frames are skipped and the
                // scan goes on; any other method there counts.
                if (f.methodName.startsWith("onClick") ||
                    f.methodName.startsWith("onItemClick") ||
                    f.methodName.startsWith("onTouch")
                ) {
                    // ignore event inferrence or activity-based app events
                    continue
                } else {
                    return true
                }
            }
        }
    }
    // Also reached when the thread reports no frames.
    return false
}

/**
 * Each Symbol call makes a distinct object, so reference checks tell these markers apart from each
 * other and from any real value.
 */
internal val emptyMarker = Symbol("EMPTY")
internal val offerSuccessMarker = Symbol("OFFER_SUCCESS")
internal val offerFailedMarker = Symbol("OFFER_FAILED")
internal val pollFailedMarker = Symbol("POLL_FAILED")
internal val onCloseHandlerInvokedMarker = Symbol("ON_CLOSE_HANDLER_INVOKED")
internal val nullMarker = Symbol("NULL")
internal val completingAlreadyMarker = Symbol("COMPLETING_ALREADY")
internal val completingWaitingChildrenMarker = Symbol("COMPLETING_WAITING_CHILDREN")
internal val completingRetryMarker = Symbol("COMPLETING_RETRY")
internal val tooLateToCancelMarker = Symbol("TOO_LATE_TO_CANCEL")
internal val sealedMarker = Symbol("SEALED")
/**
 * Two shared EmptyState instances that differ only in the boolean passed to the constructor.
 */
val inactiveEmptyState = EmptyState(false)
val activeEmptyState = EmptyState(true)

fun isDarkTheme(context: Context): Boolean {
    val backgroundColor =
        getThemeColor(android.R.attr.windowBackground, context, 0)
    // Darkness is one minus the weighted luminance scaled to 0..1; white gives 0 and mid grey
    // (128, 128, 128) gives about 0.5.
    val darkness =
        1 - (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(
            backgroundColor
        ) + 0.114 * Color.blue(backgroundColor)) / 255
    // Counts as dark when darkness is at least 0.4, meaning a luminance of about 153 or lower.
    return !(darkness < 0.4)
}

fun getThemeColor(attr: Int, ctx: Context, default: Int): Int {
    val array = ctx.theme.obtainStyledAttributes(intArrayOf(attr))
    return try {
        // A windowBackground that cannot be read as a color throws here, and the fallback is
        // black, not the default, so such a theme counts as dark.
        array.getColor(0, default)
    } catch (e: Exception) {
        Color.BLACK
    } finally {
        // Recycling in finally releases the typed array on both the success and error paths.
        array.recycle()
    }
}

fun Context.scheduleDailyNotification(hour: Int) {
    val listNotifications = PreferenceUtil.getNotificationList()
    // With no stored notifications the fixed title and description below are used and the
    // thumbnail stays null.
    val selected = listNotifications.randomOrNull()

    // Prepare notification config
    val title = selected?.title ?: "Music is a great healer"
    val description = selected?.description ?: "Begin and end your day with music."
    val thumbnailUrl = selected?.thumbnailUrl

    val importanceLevel: NotificationImportanceLevel = NotificationImportanceLevel.HIGH
    val notificationConfig = NotificationConfig(
        channelId = "notification-schedule-channel",
        channelName = "NotificationSchedule",
        importanceLevel = importanceLevel,
        isShowBadge = false,
    )

    // Seconds until the next occurrence of the given hour
    val now = Calendar.getInstance()
    val target = Calendar.getInstance()
    target.set(Calendar.HOUR_OF_DAY, hour)
    target.set(Calendar.MINUTE, 0)
    target.set(Calendar.SECOND, 0)
    // A time already past today moves to tomorrow: at 21:30 with hour 8 the target becomes
    // tomorrow 08:00 and the interval is 37,800 seconds.
    if (target.before(now)) {
        target.add(Calendar.HOUR_OF_DAY, 24)
    }
    // Integer division drops the leftover milliseconds.
    val timeInterval = (target.timeInMillis - now.timeInMillis) / 1000

    NotificationSchedule.Builder(this)
        .setTitle(title)
        .setType(NotificationTypes.IMAGE.type)
        .setDesc(description)
        .setTimeInterval(timeInterval)
        .setThumbnailUrl(thumbnailUrl)
        .setNotificationConfig(notificationConfig)
        .enqueue()
}

fun unwrapLazyValue(value: Any?): Any? {
    // A StateBox is replaced by its state, or kept itself when that state is null; any other value
    // passes through.
    return if (value is StateBox) value.state ?: value else value
}

/**
 * Singleton whose forwarding members mirror the top-level functions, so callers can reach them
 * through one object.
 */
object SdkHelper : StackTraceTrimmer, ViewPager.PageTransformer, ObjectConstructor, ResponseCallback, Registrable {
    fun scheduleDailyNotification(hour: Int, context: Context) = context.scheduleDailyNotification(hour)
    fun getThemeColor(attr: Int, ctx: Context, default: Int) = app.util.sdk.getThemeColor(attr, ctx, default)
    fun isDarkTheme(context: Context) = app.util.sdk.isDarkTheme(context)
    /** The folder the SDK crash reports are kept in, as InstrumentData saves them. */
    fun getReportDirectory(): File? = getInstrumentDir()
    fun isFacebookFrame(element: StackTraceElement) = app.util.sdk.isFacebookFrame(element)
    fun sendInstrumentsRequest(filename: String, engagements: JSONArray, callback: GraphRequest.Callback) =
        app.util.sdk.sendInstrumentsRequest(filename, engagements, callback)

    // Collapses repeated frame sequences, keeping only a limited number of consecutive repeats
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // lastIndexes keeps the latest start index seen for each frame, which sets the length of
        // the candidate cycle.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val buffer = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        var repeats = 1
        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val previous = lastIndexes[element]
            var next = i

            var isRepeat = false
            if (previous != null) {
                val length = i - previous
                // A cycle only counts when the whole next block fits inside the array and matches
                // the block before it element by element.
                if (i + length <= elements.size) {
                    isRepeat = true
                    for (k in 0 until length) {
                        if (elements[previous + k] != elements[i + k]) {
                            isRepeat = false
                            break
                        }
                    }
                }
            }

            if (previous != null && isRepeat) {
                val length = i - previous
                // The first run plus nine copied repeats are kept, so at most ten runs of a cycle
                // survive; later runs are skipped without being copied.
                if (repeats < 10) {
                    System.arraycopy(elements, i, buffer, count, length)
                    count += length
                    repeats++
                }
                // The whole matched block is skipped at once: for A,B,A,B,C at index 2 the block
                // A,B is copied and the loop resumes at 4.
                next = i + length - 1
            } else {
                buffer[count] = elements[i]
                count++
                repeats = 1
            }
            lastIndexes[element] = i
            i = next + 1
        }

        val trimmed = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(buffer, 0, trimmed, 0, count)
        @Suppress("UNCHECKED_CAST")
        return if (count < elements.size) trimmed as Array<StackTraceElement> else elements
    }

    override fun onResponse(call: HttpCall, response: Response) {

    }

    override fun transformPage(page: View, position: Float) {
        // Only the current page and those to its right change; pages at negative positions keep
        // their default transform.
        if (position >= 0) {
            val scaleFactor = 0.9f - position * 0.05f
            page.scaleX = scaleFactor
            page.scaleY = 0.9f
            // Cancels the pager's sideways offset so pages stack in place; the page at position 1
            // has scaleX 0.85 and sits 30 pixels higher.
            page.translationX = -page.width * position
            page.translationY = -30 * position
        }
    }

    override fun construct(): Any {
        // Each call returns a new empty deque.
        return ArrayDeque<Any>()
    }
}
