/*
 * Background WorkManager job that reads notification settings from its input Data, builds one
 * notification and posts it. doWork pulls the keys and passes them to buildNotification, which
 * creates the tap intent, picks a text or picture style and, when a thumbnail URL is given,
 * downloads that image and reshapes it. showNotification then creates the channel on Android 8+,
 * prunes finished work, calls SdkHelper.scheduleDailyNotification twice and posts. Only after
 * posting succeeds is this worker's id removed from AppDataStoreImpl; any exception along the way
 * is logged and ends the work as failed.
 */
package vit.musicplayer.mp3player.imusic.service.schedule.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import app.settings.dataStore
import app.util.sdk.SdkHelper

import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.service.schedule.datastore.AppDataStoreImpl
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationImportanceLevel
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationTypes

class NotificationShowWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Every required key read with !! throws when absent. A missing class name, channel id or
     * channel name, like any other exception below, is caught and returns Result.failure, which
     * WorkManager does not retry.
     */
    override suspend fun doWork(): Result {
        return try {
            // The millisecond clock gives a fresh id on each run. toInt keeps only the low 32
            // bits, so the value may be negative. The same Int serves as both the PendingIntent
            // request code and the notify id.
            val notificationId = System.currentTimeMillis()
            val className = inputData.getString("class_name_key")!!
            val title: String? = inputData.getString("title_key")
            val desc: String? = inputData.getString("desc_key")
            val thumbnailUrl: String? = inputData.getString("thumbnail_url_key")
            // An absent type defaults to TEXT and an absent importance to DEFAULT; the badge flag
            // defaults to true.
            val type = inputData.getInt("type_key", NotificationTypes.TEXT.type)
            val notificationChannelId = inputData.getString("notification_channel_id_key")!!
            val notificationChannelName = inputData.getString("notification_channel_name_key")!!
            val notificationImportanceLevel =
                inputData.getInt(
                    "notification_importance_level_key", NotificationImportanceLevel.DEFAULT.level
                )
            val notificationShowBadge = inputData.getBoolean("notification_show_badge_key", true)

            val notification = buildNotification(
                context, className, title, desc, thumbnailUrl, notificationId.toInt(), type,
                notificationChannelId
            )

            showNotification(
                context,
                notification,
                notificationId.toInt(),
                notificationChannelId,
                notificationChannelName,
                notificationImportanceLevel,
                notificationShowBadge
            )

            // Runs only after notify has returned, so a failed show leaves the stored worker id in
            // place.
            AppDataStoreImpl(context.dataStore).deleteWorkerId(workerParams.id)
            Result.success()
        } catch (e: Exception) {
            Log.e("ShowWorker", "local notification show worker has failed: ${e.message}")
            Result.failure()
        }
    }

    companion object {
        /**
         * Returns a built Notification without posting it; any thumbnail download happens here,
         * inside the worker's coroutine.
         */
        private fun buildNotification(
            context: Context,
            className: String,
            title: String?,
            desc: String?,
            thumbnailUrl: String?,
            notificationId: Int,
            type: Int,
            notificationChannelId: String
        ): Notification {
            // A tap opens the named class in this app's package with ACTION_MAIN; CLEAR_TOP
            // removes activities above it if it is already in the task.
            val intent = Intent(Intent.ACTION_MAIN).apply {
                setComponent(ComponentName(context.packageName, className))
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Android 12 and later require an explicit mutability flag, hence IMMUTABLE there;
            // ONE_SHOT lets the intent be sent only once.
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }
            )

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val builder = NotificationCompat.Builder(context, notificationChannelId).apply {
                setSmallIcon(R.mipmap.ic_launcher_round)
                setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                setAutoCancel(true)
                setColorized(true)
                // Null and blank titles both fall back to the literal "NotificationSchedule".
                setContentTitle(title?.let { if (it.isBlank()) "NotificationSchedule" else it } ?: "NotificationSchedule")
                setContentText(desc)
                setPriority(5)
                setSound(soundUri)
                setContentIntent(pendingIntent)
                setVibrate(longArrayOf(0))
            }


            // Without a thumbnail the type is ignored: the style is always BigTextStyle and the
            // large icon is the app drawable.
            if (thumbnailUrl.isNullOrBlank()) {
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(desc))
                builder.setLargeIcon(
                    AppCompatResources.getDrawable(context, R.drawable.ic_app)?.toBitmap()
                )
            } else {
                var bitmap: Bitmap? = null
                // Only IOException is caught here, which includes a malformed URL, and bitmap
                // stays null. decodeStream also returns null for data it cannot decode, and both
                // cases fall back to the app icon below. Other exceptions reach doWork and fail
                // the work.
                try {
                    val url = URL(thumbnailUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    bitmap = input.use { BitmapFactory.decodeStream(it) }
                    connection.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Crop the downloaded thumbnail to a circle
                val outputBitmap = bitmap?.let {
                    val width = it.width
                    val height = it.height
                    // Drawing goes onto a new ARGB_8888 bitmap of the same size, so the corners
                    // can be transparent. The circle is centred with a radius of half the width;
                    // for a 200x200 image that gives centre (100,100) and radius 100, touching all
                    // four edges.
                    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)

                    val paint = Paint()
                    val rect = Rect(0, 0, width, height)
                    paint.isAntiAlias = true
                    canvas.drawARGB(0, 0, 0, 0)
                    val argbColor = 0xFF424242.toInt()
                    paint.setColor(argbColor)

                    canvas.drawCircle(
                        (width / 2).toFloat(),
                        (height / 2).toFloat(),
                        (width / 2).toFloat(),
                        paint
                    )
                    // SRC_IN keeps source pixels only where the circle was painted, so the image
                    // shows through the circle and everything outside it stays transparent.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                    canvas.drawBitmap(it, rect, rect, paint)
                    output
                }

                // IMAGE shows the cropped picture in the expanded view and hides the large icon
                // there via bigLargeIcon(null); if no bitmap was obtained it falls back to
                // BigTextStyle. Any unknown type gives null, so no style is applied.
                val style: NotificationCompat.Style? = when (type) {
                    NotificationTypes.TEXT.type -> NotificationCompat.BigTextStyle().bigText(desc)
                    NotificationTypes.IMAGE.type -> outputBitmap?.let {
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(outputBitmap)
                            .bigLargeIcon(null as Bitmap?)
                    } ?: NotificationCompat.BigTextStyle().bigText(desc)
                    else -> null
                }

                builder.setStyle(style)

                // The collapsed view's large icon is the cropped thumbnail when one exists,
                // otherwise the app drawable.
                if (outputBitmap == null) {
                    val bitmap = AppCompatResources.getDrawable(context, R.drawable.ic_app)?.toBitmap()
                    builder.setLargeIcon(bitmap)
                } else {
                    builder.setLargeIcon(outputBitmap)
                }
            }
            return builder.build()
        }

        /**
         * Channel setup has to come before notify, because on Android 8 and later a notification
         * posted to a channel that does not exist is not shown.
         */
        private fun showNotification(
            context: Context,
            notification: Notification,
            notificationId: Int,
            notificationChannelId: String,
            notificationChannelName: String,
            notificationImportanceLevel: Int,
            notificationShowBadge: Boolean
        ) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Codes outside the three known levels map to IMPORTANCE_HIGH, the same as HIGH.
                val importance = when (notificationImportanceLevel) {
                    NotificationImportanceLevel.LOW.level -> NotificationManager.IMPORTANCE_LOW
                    NotificationImportanceLevel.DEFAULT.level -> NotificationManager.IMPORTANCE_DEFAULT
                    NotificationImportanceLevel.HIGH.level -> NotificationManager.IMPORTANCE_HIGH
                    else -> NotificationManager.IMPORTANCE_HIGH
                }

                // Badge display and public lockscreen visibility are set on the channel, so they
                // apply to every notification posted with this channel id.
                NotificationChannel(notificationChannelId, notificationChannelName, importance)
                    .apply {
                        setShowBadge(notificationShowBadge)
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }.also { channel ->
                        notificationManager.createNotificationChannel(channel)
                    }
            }

            val app = App.instance
            // pruneWork removes finished work records from WorkManager, and then two daily
            // schedules are requested with the values 10 and 19. All of this runs before the
            // notification is posted, so a throw here prevents posting and fails the work.
            WorkManager.getInstance(app).pruneWork()
            SdkHelper.scheduleDailyNotification(10, app)
            SdkHelper.scheduleDailyNotification(19, app)

            notificationManager.notify(notificationId, notification)
        }

    }
}
