/*
 * Schedules one-shot reminder work with WorkManager and resets it. Builder gathers the
 * notification text, thumbnail, delay interval, type and channel settings, then enqueue packs them
 * into a WorkManager Data map for a NotificationPostWorker request. updateSchedules cancels every
 * work request the app has queued and saves an empty id list through the lazily built
 * AppDataStoreImpl. The worker reads the fields back by the string keys written in enqueue.
 */
package vit.musicplayer.mp3player.imusic.service.schedule

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import java.util.Collections

import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.service.schedule.datastore.AppDataStoreImpl
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationImportanceLevel
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationTypes
import vit.musicplayer.mp3player.imusic.service.schedule.worker.NotificationPostWorker

import config.NotificationConfig

import app.settings.dataStore

object NotificationSchedule {
    /**
     * Lazy, so App.instance must be set before the first call; otherwise reading it throws.
     */
    private val appDataStoreImpl by lazy { AppDataStoreImpl(App.instance.dataStore) }

    /**
     * Starts the reminders afresh: the same job as updateSchedules.
     */
    suspend fun scheduleNotifications(context: Context) = updateSchedules(context)

    // Cancels all scheduled work and clears the stored schedule ids.
    suspend fun updateSchedules(context: Context) {
        WorkManager.getInstance(context).cancelAllWork()
        appDataStoreImpl.saveIdsIntoDataStore(listOf())
    }

    /**
     * Each setter changes the builder in place and returns it, so calls can be chained before
     * enqueue; classPathWillBeOpen can only be set through the constructor.
     */
    data class Builder(
        private val context: Context,
        private val classPathWillBeOpen: String = "vit.musicplayer.mp3player.imusic.product.splash.SplashActivity",
        private var title: String? = null,
        private var desc: String? = null,
        private var thumbnailUrl: String? = null,
        private var timeInterval: Long? = null,
        private var type: Int = NotificationTypes.TEXT.type,
        private var config: NotificationConfig? = null
    ) {
        fun setTitle(title: String?) = apply { this.title = title }
        fun setDesc(desc: String?) = apply { this.desc = desc }
        fun setThumbnailUrl(thumbnailUrl: String?) = apply { this.thumbnailUrl = thumbnailUrl }
        fun setTimeInterval(timeInterval: Long?) = apply { this.timeInterval = timeInterval }
        fun setType(type: Int) = apply { this.type = type }
        fun setConfig(config: NotificationConfig?) = apply { this.config = config }
        /**
         * Same effect as setConfig under a second name.
         */
        fun setNotificationConfig(config: NotificationConfig?) = setConfig(config)

        /**
         * Any number of enqueue calls may be made from one builder, each using the fields as they
         * stand at that moment.
         */
        fun enqueue() {
            val data = HashMap<String, Any?>()
            data["class_name_key"] = classPathWillBeOpen
            data["title_key"] = title
            data["desc_key"] = desc
            data["thumbnail_url_key"] = thumbnailUrl
            // A null interval is stored as 5 in the input data.
            data["time_interval_key"] = timeInterval ?: 5L
            data["type_key"] = type
            // The check is false for a null config or null id as well as a blank one, so all three
            // fall back to the fixed channel id; the channel name below follows the same rule.
            data["notification_channel_id_key"] = if (config?.channelId?.isBlank() == false) config?.channelId else "notification-schedule-channel"
            data["notification_channel_name_key"] =
                if (config?.channelName?.isBlank() == false) config?.channelName else "NotificationSchedule"
            data["notification_importance_level_key"] =
                config?.importanceLevel?.level ?: NotificationImportanceLevel.DEFAULT.level
            data["notification_show_badge_key"] = config?.showBadge ?: true

            val extraData = Data.Builder().putAll(data).build()

            val workRequest = OneTimeWorkRequestBuilder<NotificationPostWorker>()
                .addTag("post$timeInterval")
                .setInputData(extraData)
                .build()

            // Unique work is named by the interval, and REPLACE cancels pending work of that name,
            // so two builders enqueued with interval 10 leave only the later request.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(timeInterval.toString(), ExistingWorkPolicy.REPLACE, Collections.singletonList(workRequest))
        }
    }
}
