/*
 * Robolectric tests, with native graphics, for reminder notifications scheduled through
 * WorkManager. They cover the two daily reminders armed when the main screen opens, a picture
 * reminder posted with a downloaded image, a show request that lacks its target class, and the
 * come-back reminder queued when the app goes to the background and cancelled when it returns. The
 * tests expect succeeded post workers tagged "post" followed by a delay in seconds, and enqueued
 * show workers whose ids sit in AppDataStoreImpl. A show worker that succeeds posts its
 * notification and its id leaves the store. Work runs on real threads, so waitFor polls a
 * condition while idling the main looper. Delayed show workers are released with the WorkManager
 * test driver, and their input is read from the WorkSpec database.
 */
package vit.musicplayer.mp3player.imusic.service.schedule

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.settings.dataStore
import com.sun.net.httpserver.HttpServer
import config.NotificationConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity
import vit.musicplayer.mp3player.imusic.service.schedule.datastore.AppDataStoreImpl
import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationImportanceLevel
import vit.musicplayer.mp3player.imusic.service.schedule.worker.NotificationPostWorker
import vit.musicplayer.mp3player.imusic.service.schedule.worker.NotificationShowWorker
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReminderNotificationsTest {
    @get:Rule
    val rule = AppRule()
    /**
     * Each access builds a new AppDataStoreImpl over the same dataStore, so reads see whatever the
     * app has stored.
     */
    private val app get() = rule.app
    private val workManager get() = WorkManager.getInstance(app)
    private val store get() = AppDataStoreImpl(app.dataStore)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline uses the wall clock, not the looper's, because WorkManager's executors run
        // on real threads. The 20 ms sleep gives those threads time between main-looper idles.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * WorkManager tags each request with its worker class name; filtering on that tag separates
     * post workers from show workers.
     */
    private fun works(workerClass: Class<*>, vararg states: WorkInfo.State): List<WorkInfo> =
        workManager.getWorkInfos(WorkQuery.Builder.fromStates(states.toList()).build()).get()
            .filter { workerClass.name in it.tags }

    /**
     * getWorkerIds suspends, so runBlocking waits for it on the test thread.
     */
    private fun storedIds(): List<UUID> = runBlocking { store.getWorkerIds() }

    /** The show worker's input, read back through the WorkSpec the test driver keeps. */
    private fun inputOf(id: UUID) = androidx.work.impl.WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id.toString())!!.input

    /**
     * Returns the seconds from now to the next hh:00:00, rolling to tomorrow once that time has
     * passed. At 09:30, hour 10 gives 1800; at 19:30, hour 10 gives 52200.
     */
    private fun secondsUntil(hour: Int): Long {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
            if (before(now)) add(Calendar.HOUR_OF_DAY, 24)
        }
        return (target.timeInMillis - now.timeInMillis) / 1000
    }

    @Test
    fun theMainScreenArmsTheTwoDailyReminders() {
        // One list item is stored as JSON under NOTIFICATION_LIST. Its title, description and
        // image URL should appear in the show worker's input, where the URL is only compared as
        // text.
        PreferenceUtil.sharedPreferences.edit().putString(
            PreferenceUtil.NOTIFICATION_LIST,
            """[{"noti_list_title":"Morning","noti_list_description":"Play something","noti_list_image":"http://127.0.0.1:1/a.png"}]"""
        ).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("two pending reminders") {
            // The test waits for both the two succeeded post workers and the two saved ids, so the
            // ids are never read before the store has caught up.
            works(NotificationPostWorker::class.java, WorkInfo.State.SUCCEEDED).size == 2 && storedIds().size == 2
        }

        val posts = works(NotificationPostWorker::class.java, WorkInfo.State.SUCCEEDED)
        // Each post worker's delay comes from its tag; for example, post1800 gives 1800.
        val intervals = posts.flatMap { it.tags }.filter { it.startsWith("post") }.map { it.removePrefix("post").toLong() }.sorted()
        // Sorting both lists pairs the nearer hour with the shorter delay, whatever the current
        // time.
        val expected = listOf(secondsUntil(10), secondsUntil(19)).sorted()
        assertEquals(2, intervals.size)
        // The five-second window allows for the time that passes between scheduling and this
        // check.
        intervals.zip(expected).forEach { (actual, wanted) -> assertTrue("$actual vs $wanted", actual in wanted - 5..wanted + 5) }

        val shows = works(NotificationShowWorker::class.java, WorkInfo.State.ENQUEUED)
        // The saved ids are exactly the ids of the enqueued show workers.
        assertEquals(shows.map { it.id }.toSet(), storedIds().toSet())
        // The first show worker carries the item's text, type 1 and SplashActivity as its target
        // class.
        val input = inputOf(shows.first().id)
        assertEquals("Morning", input.getString("title_key"))
        assertEquals("Play something", input.getString("desc_key"))
        assertEquals("http://127.0.0.1:1/a.png", input.getString("thumbnail_url_key"))
        assertEquals(1, input.getInt("type_key", -1))
        assertEquals(SplashActivity::class.java.name, input.getString("class_name_key"))
    }

    @Test
    fun aPictureReminderIsPostedCroppedAndReArmsTheDailyOnes() {
        // Port 0 lets the system choose a free port, and the URL below reads that port back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            // The picture's colour comes from the request: /ff0000.png is red.
            val color = Color.parseColor("#" + exchange.requestURI.path.trim('/').removeSuffix(".png"))
            // Native graphics mode makes bitmap filling, PNG compression and later pixel reads
            // real, not stubbed.
            val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            // The content length is sent before the body, and use closes the body, which ends the
            // exchange.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            NotificationSchedule.Builder(app)
                .setTitle("Hello")
                .setDesc("World")
                .setType(1)
                .setThumbnailUrl("http://127.0.0.1:${server.address.port}/ff0000.png")
                .setTimeInterval(60L)
                .setConfig(NotificationConfig("pictures", "Pictures", NotificationImportanceLevel.HIGH, true))
                .enqueue()
            waitFor("the show worker and its id") { works(NotificationShowWorker::class.java, WorkInfo.State.ENQUEUED).size == 1 && storedIds().isNotEmpty() }
            val show = works(NotificationShowWorker::class.java, WorkInfo.State.ENQUEUED).single()
            assertEquals(listOf(show.id), storedIds())

            // Releases the 60-second delay at once, without waiting for the clock.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(show.id)
            waitFor("the post") { workManager.getWorkInfoById(show.id).get()!!.state == WorkInfo.State.SUCCEEDED }

            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel("pictures")
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
            val notification = shadowOf(manager).allNotifications.single()
            assertEquals("pictures", notification.channelId)
            assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            val picture = notification.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE)!!
            // The centre pixel is pure red while corner (0, 0) is fully transparent, so the posted
            // picture was reshaped before posting.
            assertEquals(Color.RED, picture.getPixel(20, 20))
            assertEquals(0, Color.alpha(picture.getPixel(0, 0)))
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, tap.component!!.className)

            // After posting, the id leaves the store and the two daily show workers are queued
            // again.
            waitFor("the id removed") { show.id !in storedIds() }
            waitFor("the daily reminders re-armed") { works(NotificationShowWorker::class.java, WorkInfo.State.ENQUEUED).size == 2 }
        } finally {
            // stop(0) closes the server at once, so the port is freed even if an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun aRequestWithoutClassNameFailsAndKeepsItsId() {
        // Only a channel id and name are given, with no class_name_key, and the test expects the
        // run to fail.
        val request = androidx.work.OneTimeWorkRequestBuilder<NotificationShowWorker>()
            .setInputData(androidx.work.workDataOf("notification_channel_id_key" to "c", "notification_channel_name_key" to "n"))
            .build()
        // The id is saved before enqueueing, so the test can show that a failed run leaves it in
        // the store.
        runBlocking { store.saveWorkerId(request.id) }
        workManager.enqueue(request)
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the wait ends whatever the
        // outcome; the next line checks which one it was.
        waitFor("the worker to finish") { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfoById(request.id).get()!!.state)
        assertEquals(listOf(request.id), storedIds())
    }

    @Test
    fun goingAwayQueuesTheComeBackReminderAndReturningCancelsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("daily reminders") { works(NotificationShowWorker::class.java, WorkInfo.State.ENQUEUED).size == 2 }

        // Pausing and stopping the activity sends the app to the background, and one second of
        // looper time lets the posted handling run.
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The come-back reminder is a post worker tagged post86400, which is one day in seconds.
        waitFor("the come-back reminder") { works(NotificationPostWorker::class.java, WorkInfo.State.SUCCEEDED).any { "post86400" in it.tags } }
        // It is picked out by its interval, and single requires exactly one enqueued show worker
        // with 86400.
        val reminder = works(NotificationShowWorker::class.java, WorkInfo.State.ENQUEUED).single { inputOf(it.id).getLong("time_interval_key", 0) == 86400L }
        assertEquals("Music is a great healer", inputOf(reminder.id).getString("title_key"))

        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(reminder.id)
        waitFor("the reminder posted") { workManager.getWorkInfoById(reminder.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        // The text appears as EXTRA_BIG_TEXT, so this notification uses a big-text style.
        assertEquals("Begin and end your day with music.", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())

        // Returning to the foreground cancels every queued show worker, the daily ones included,
        // and empties the stored ids.
        main.restart().resume()
        waitFor("everything cancelled") { works(NotificationShowWorker::class.java, WorkInfo.State.ENQUEUED).isEmpty() && storedIds().isEmpty() }

        // Counts come-back post workers in every state, finished ones included, so comparing
        // before and after shows whether a new one was queued.
        val comeBackReminders = { works(NotificationPostWorker::class.java, *WorkInfo.State.values()).count { "post86400" in it.tags } }
        val before = comeBackReminders()
        val song = vit.musicplayer.mp3player.imusic.model.Song(1, "Song", 3000, "/music/1.mp3", 0, 1, "Artist")
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(song.data), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0))
        // With a song playing, going to the background must queue no come-back reminder.
        MusicPlayerRemote.playSong(song)
        try {
            main.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            // Waits until the app reports it is in the background, so the count is not compared
            // before the stop has been handled.
            waitFor("the stop handled") { rule.app.inBackground }
            assertEquals(before, comeBackReminders())
        } finally {
            // Pausing in finally keeps the player from being left playing if an assertion fails.
            MusicPlayerRemote.pauseSong()
        }
    }
}
