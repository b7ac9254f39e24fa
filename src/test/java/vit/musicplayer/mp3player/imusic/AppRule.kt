package vit.musicplayer.mp3player.imusic

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.settings.dataStore
import androidx.datastore.preferences.core.edit
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.RemoteConfigManager
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import vit.musicplayer.mp3player.imusic.activities.PermissionActivity
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * What Android does around App for each test: the manifest's InitializationProvider, which
 * Robolectric does not create by itself, and a WorkManager with a synchronous executor. After
 * each test Koin stops, since App starts it anew each time, and the data store, the remote
 * config and the playback's listeners and modes go back to a new process's.
 */
class AppRule : ExternalResource() {
    val app: App
        get() = RuntimeEnvironment.getApplication() as App

    override fun before() {
        // The songs may be read, as once the permission screen was answered; its tests deny it.
        shadowOf(app).grantPermissions(PermissionActivity.AUDIO_PERMISSION)
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    override fun after() {
        // The test's screens are never stopped, so they would go on listening.
        MusicPlayerRemote.metaListeners.clear()
        MusicPlayerRemote.shuffleMode = MusicPlayerRemote.SHUFFLE_MODE_NONE
        MusicPlayerRemote.repeatMode = MusicPlayerRemote.REPEAT_MODE_NONE
        stopKoin()
        FirebaseRemoteConfig.reset()
        RemoteConfigManager.instance = null
        BillingManager.instance = null
        BillingClient.owned.clear()
        WorkManagerImpl.setDelegate(null)
        // Work the app left queued on the main thread (data store edits among them) runs before
        // the store is emptied.
        val clear = CoroutineScope(Dispatchers.IO).launch { app.dataStore.edit { it.clear() } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!clear.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        resetProcessLifecycle()
    }

    /**
     * The start-up initializers and ProcessLifecycleOwner are one per process, but the tests share
     * a process: they go back to a new process's state.
     */
    fun resetProcessLifecycle() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        for (field in ProcessLifecycleOwner::class.java.declaredFields) {
            field.isAccessible = true
            when (field.name) {
                "mStartedCounter", "mResumedCounter" -> field.setInt(owner, 0)
                "mPauseSent", "mStopSent" -> field.setBoolean(owner, true)
                "mRegistry" -> field.set(owner, LifecycleRegistry(owner))
            }
        }
    }
}

/** Runs the main thread's work until [done] holds, for 10 s at most; whether it holds. */
fun idleUntil(done: () -> Boolean): Boolean {
    val deadline = System.nanoTime() + java.util.concurrent.TimeUnit.SECONDS.toNanos(10)
    while (!done() && System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return done()
}

/** [idleUntil] [done] holds, failing the test when it never does. */
fun waitUntil(done: () -> Boolean) = org.junit.Assert.assertTrue("timed out", idleUntil(done))

/** [idleUntil] [value] gives something; that value. */
fun <T : Any> waitFor(value: () -> T?): T {
    idleUntil { value() != null }
    return value()!!
}

/** The host's permission dialog answers what [activity] asked last, all [granted] or all denied. */
fun answerPermissions(activity: android.app.Activity, granted: Boolean) {
    val asked = shadowOf(activity).lastRequestedPermission
    if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
    val result = if (granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
}
