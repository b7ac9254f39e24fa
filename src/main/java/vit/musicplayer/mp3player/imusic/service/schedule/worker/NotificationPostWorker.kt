/*
 * Posts nothing itself: it enqueues a one-off NotificationShowWorker delayed by time_interval_key
 * seconds, passes on this worker's own input, stores that request's id through AppDataStoreImpl
 * and reports success.
 */
package vit.musicplayer.mp3player.imusic.service.schedule.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.settings.dataStore
import vit.musicplayer.mp3player.imusic.service.schedule.datastore.AppDataStoreImpl
import java.util.concurrent.TimeUnit

/**
 * Has NotificationShowWorker post the notification after time_interval_key seconds, with the
 * same data, and keeps that worker's id until it has posted.
 */
class NotificationPostWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing time_interval_key defaults to 5, giving a 5-second delay.
        val delay = inputData.getLong("time_interval_key", 5L)
        val request = OneTimeWorkRequestBuilder<NotificationShowWorker>()
            .setInitialDelay(delay, TimeUnit.SECONDS)
            .setInputData(inputData)
            .build()
        WorkManager.getInstance(applicationContext).enqueue(request)
        AppDataStoreImpl(applicationContext.dataStore).saveWorkerId(request.id)
        return Result.success()
    }
}
