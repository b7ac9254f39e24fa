package app.crash

import ads.admob.MultiCallback
import android.widget.EditText
import app.dispatch.DispatchRunnable
import app.util.sdk.getInstrumentDir
import com.facebook.GraphRequest
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.InstrumentData
import com.sun.net.httpserver.HttpServer
import fensatix.FensaTix
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class SdkCrashReportsTest {
    @get:Rule val rule = AppRule()

    private val passedOn = mutableListOf<Throwable>()
    private val previous = Thread.UncaughtExceptionHandler { _, e -> passedOn.add(e) }

    @After
    fun reset() {
        GraphRequest.graphBaseUrl = "https://graph.example.com"
        FensaTix.enabled = false
        FensaTix.shieldedObjects.clear()
        InstrumentData.saved.clear()
        getInstrumentDir()?.deleteRecursively()
    }

    @Test
    fun anSdkCrashIsSavedPassedOnAndSentToTheInstrumentsEndpoint() {
        val posted = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString()
            val reports = JSONArray(URLDecoder.decode(form.substringAfter("crash_reports=").substringBefore('&'), "UTF-8"))
            synchronized(posted) { posted.add(exchange.requestURI.path + " " + JSONObject(reports.get(0).toString()).getString("callstack").lines()[0]) }
            val answer = """{"success":${reports.length() > 0}}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            GraphRequest.graphBaseUrl = "http://127.0.0.1:${server.address.port}"
            // The SDK's frame is in the cause, not in the crash itself.
            val inSdk = IllegalStateException("flush failed").apply {
                stackTrace = arrayOf(StackTraceElement("com.facebook.appevents.AppEventsLogger", "flush", "AppEventsLogger.kt", 10))
            }
            val crash = RuntimeException("background task failed", inSdk)
            CrashHandler(previous).uncaughtException(Thread.currentThread(), crash)

            assertEquals(listOf<Throwable>(crash), passedOn)
            val dir = getInstrumentDir()!!
            assertEquals(1, dir.list()!!.count { it.startsWith("crash_log_") })

            CrashHandler.sendCrashReports()
            val deadline = System.currentTimeMillis() + 10_000
            while (dir.list()!!.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(0, dir.list()!!.size)
            assertEquals(listOf("/${rule.app.packageName}/instruments java.lang.RuntimeException: background task failed"), posted)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aCrashOutsideTheSdkIsOnlyPassedOn() {
        val crash = RuntimeException("app crash")
        CrashHandler(previous).uncaughtException(Thread.currentThread(), crash)

        assertEquals(listOf<Throwable>(crash), passedOn)
        assertTrue(InstrumentData.saved.isEmpty())
        assertEquals(0, getInstrumentDir()!!.list()!!.size)
    }

    @Test
    fun aFaultInGuardedSdkCodeShieldsItsClassOnlyWhileEnabled() {
        val field = EditText(rule.app)
        // No observer: the guarded SDK code fails.
        DispatchRunnable(4, field, null).run()
        assertFalse(FensaTix.isShielded(m5.e::class.java))

        FensaTix.enabled = true
        DispatchRunnable(4, field, null).run()
        assertTrue(FensaTix.isShielded(m5.e::class.java))
        assertEquals(InstrumentData.Type.FensaTix, InstrumentData.saved.single().type)

        // Once shielded, the code is no longer run.
        val observer = m5.e()
        DispatchRunnable(4, field, observer).run()
        assertTrue(observer.observedTexts.isEmpty())
    }

    @Test
    fun modelWeightsBuildTheTaskModelUnlessTheKeyMappingIsShielded() {
        val header = """{"w":[1]}""".toByteArray()
        val file = File(rule.app.cacheDir, "weights").apply {
            writeBytes(ByteBuffer.allocate(8 + header.size).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(header.size).put(header).putFloat(0.5f).array())
        }
        val task = ModelManager.a_2("use", null, 1)
        MultiCallback(listOf(task)).onFileReady(file)
        assertEquals(0.5f, task.model!!.weights["w"]!!.data[0])

        FensaTix.shieldedObjects.add(model.RuleModel::class.java)
        val shieldedTask = ModelManager.a_2("use", null, 1)
        MultiCallback(listOf(shieldedTask)).onFileReady(file)
        assertNull(shieldedTask.model)
    }
}
