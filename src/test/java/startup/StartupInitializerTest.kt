/*
 * Checks the start-up initializer runner in four ways. The manifest's components must be created
 * once and recorded. Dependencies must start before what needs them. Bundle entries without the
 * marker value must be passed over. A component depending on itself must be refused. newProcess
 * clears the runner's singleton and the started log after each test, so the next test begins as in
 * a fresh process. First, Second and Loop are small initializers whose create calls append their
 * names to the shared started list.
 */
package startup

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import androidx.startup.StartupException
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule

@RunWith(RobolectricTestRunner::class)
class StartupInitializerTest {
    @get:Rule val rule = AppRule()

    /**
     * Runs after each test. Without it, the next getInstance would return this test's instance
     * with its recorded components, and started would keep old names.
     */
    @After
    fun newProcess() {
        AppInitializer.sInstance = null
        started.clear()
    }

    @Test
    fun theManifestsComponentsAreStartedOnce() {
        val app = rule.app
        // Reads the metadata of the manifest's InitializationProvider entry, the bundle from which
        // the runner discovers which components to start.
        val metadata = app.packageManager.getProviderInfo(
            ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA).metaData
        // The manifest's WorkManager starts anew, as in a new process.
        WorkManagerImpl.setDelegate(null)

        val initializer = AppInitializer.getInstance(app)
        // The second pass uses the same bundle. mInitialized must still hold exactly one entry per
        // component, so nothing is created twice.
        initializer.discoverAndInitialize(metadata)
        initializer.discoverAndInitialize(metadata)

        // getInstance must keep returning the same object, and each recorded value must be the
        // very object the component built, the same one that ProcessLifecycleOwner.get() and
        // WorkManager.getInstance hand back.
        assertSame(initializer, AppInitializer.getInstance(app))
        assertEquals(setOf(ProcessLifecycleInitializer::class.java, WorkManagerInitializer::class.java), initializer.mInitialized.keys)
        assertSame(ProcessLifecycleOwner.get(), initializer.mInitialized[ProcessLifecycleInitializer::class.java])
        assertSame(WorkManager.getInstance(app), initializer.mInitialized[WorkManagerInitializer::class.java])
    }

    @Test
    fun dependenciesStartFirstOtherEntriesAreSkippedAndCyclesRefused() {
        val initializer = AppInitializer.getInstance(rule.app)
        // Second is put in before First, yet First must start first because Second lists it as a
        // dependency. The third entry's value is not the marker, so it must be skipped rather than
        // loaded.
        initializer.discoverAndInitialize(Bundle().apply {
            putString(Second::class.java.name, "androidx.startup")
            putString(First::class.java.name, "androidx.startup")
            putString("com.example.NotAComponent", "something else")
        })
        assertEquals(listOf("first", "second"), started)

        // Loop depends on itself. The runner must report the cycle as a StartupException that
        // wraps an IllegalStateException, rather than recursing.
        try {
            initializer.discoverAndInitialize(Bundle().apply { putString(Loop::class.java.name, "androidx.startup") })
            fail("a cycle was started")
        } catch (expected: StartupException) {
            assertTrue(expected.cause is IllegalStateException)
        }
    }

    class First : Initializer<String> {
        override fun create(context: Context) = "first".also { started.add(it) }
        override fun dependencies() = emptyList<Class<out Initializer<*>>>()
    }

    class Second : Initializer<String> {
        override fun create(context: Context) = "second".also { started.add(it) }
        override fun dependencies() = listOf<Class<out Initializer<*>>>(First::class.java)
    }

    class Loop : Initializer<Unit> {
        override fun create(context: Context) = Unit
        override fun dependencies() = listOf<Class<out Initializer<*>>>(Loop::class.java)
    }

    companion object {
        /**
         * Kept in the companion because the runner, not the test, creates the initializer objects
         * from the class names. The order of names records the order of the create calls.
         */
        val started = mutableListOf<String>()
    }
}
