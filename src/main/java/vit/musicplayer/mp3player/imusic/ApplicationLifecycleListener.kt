/*
 * Tracks whether the app is in the foreground or background and, based on that, either refreshes
 * the saved notification schedules or enqueues a daily reminder. onStart clears
 * App.instance.inBackground and refreshes the schedules in appScope. onStop and onDestroy set the
 * flag before calling showScheduleNotification, which reads both that flag and
 * MusicPlayerRemote.isPlaying to choose its branch.
 */
package vit.musicplayer.mp3player.imusic

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notification.NotificationConfig
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.service.schedule.NotificationSchedule
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationImportanceLevel
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

class ApplicationLifecycleListener(
    private val context: App,
    private val appScope: CoroutineScope
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // The app is not in the background while it is started, which keeps
        // showScheduleNotification from queuing the reminder then.
        App.instance.inBackground = false
        appScope.launch {
            NotificationSchedule.updateSchedules(context)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The flag is set first because showScheduleNotification reads it; if it were set
        // afterwards, the refresh branch would run instead of enqueuing the reminder.
        App.instance.inBackground = true
        showScheduleNotification()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        App.instance.inBackground = true
        showScheduleNotification()
    }

    // The reminder is scheduled only while nothing is playing and the app is in the background
    private fun showScheduleNotification() {
        // While playing or in the foreground, the schedules are only refreshed, on a fresh
        // Main-dispatcher scope rather than appScope.
        if (MusicPlayerRemote.isPlaying || !App.instance.inBackground) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                NotificationSchedule.updateSchedules(context)
            }
        } else {
            val schedules = PreferenceUtil.notificationSchedules
            // An empty schedule list yields null here, so the default title and description below
            // are used.
            val schedule = schedules.randomOrNull()

            val importanceLevel = NotificationImportanceLevel.HIGH

            val config = NotificationConfig(
                "notification-schedule-channel",
                "NotificationSchedule",
                importanceLevel,
                false,
            )

            NotificationSchedule.Builder(context)
                .setTitle(schedule?.title ?: "Music is a great healer")
                .setDesc(schedule?.description ?: "Begin and end your day with music.")
                .setTimeInterval(1 * 24 * 60 * 60L)
                .setConfig(config)
                .enqueue()
        }
    }
}
