/*
 * Tests JobCreator and SendReportsJob against a local report endpoint. The endpoint accepts bodies
 * containing "ok" and answers all others with 503 and Retry-After 7. Reports are built by report
 * and kept in one repository, which is shared by every job that run creates. run builds the job
 * info for a sendAll flag, makes the job from its tag and collects anything rescheduled into
 * scheduled. Tests then compare bodies sent, each report's a value, what stays saved, and the
 * rescheduled info.
 */
package app.job

import android.os.Bundle
import com.sun.net.httpserver.HttpServer
import com.vungle.warren.VungleApiClient
import com.vungle.warren.model.n_2
import com.vungle.warren.tasks.UnknownTagException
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
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    @get:Rule val rule = AppRule()

    private val repository = com.vungle.warren.persistence.a_2()
    private val apiClient = VungleApiClient()
    private val scheduled = mutableListOf<g_2>()
    private val sent = mutableListOf<String>()
    private var server: HttpServer? = null

    /**
     * VungleApiClient.reportUrl is static, so it is set back after every test, including tests
     * where serveReports never ran.
     */
    @After
    fun stopServer() {
        server?.stop(0)
        VungleApiClient.reportUrl = "https://ads.example.com/report_ad"
    }

    /** A report endpoint that takes the reports of placement "ok" and asks others to wait 7 s. */
    private fun serveReports() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/report_ad") { exchange ->
                val body = exchange.requestBody.readBytes().decodeToString()
                // The handler runs on the server's thread, not the test's, so additions to sent
                // are synchronized.
                synchronized(sent) { sent.add(body) }
                if (!body.contains("\"ok\"")) exchange.responseHeaders.add("Retry-After", "7")
                // A length of -1 sends no body. Placement "ok" gets 200, and any other placement
                // gets 503 with the Retry-After header added above.
                exchange.sendResponseHeaders(if (body.contains("\"ok\"")) 200 else 503, -1)
                exchange.close()
            }
            start()
        }
        VungleApiClient.reportUrl = "http://127.0.0.1:${server!!.address.port}/report_ad"
    }

    private fun report(placement: String, status: Int) = n_2().apply { placementId = placement; a = status; repository.w(this) }

    private fun run(sendAll: Boolean): Int {
        val info = SendReportsJob.buildJob(sendAll)
        val job = JobCreator(repository, md.c_2(), apiClient, fd.b_2(), com.vungle.warren.d_2(), hd.f_2()).a(info.tag)
        return job.a(info.h) { scheduled.add(it) }
    }

    @Test
    fun theCreatorMakesTheJobOfEachTagAndRefusesOthers() {
        val creator = JobCreator(repository, md.c_2(), apiClient, fd.b_2(), com.vungle.warren.d_2(), hd.f_2())
        // Each tag is given with a ":placement" suffix, which must not change which job class is
        // made. The bare "nd.k" below works as well.
        val kinds = listOf("nd.i" to i_2::class, "nd.d" to d_2::class, "nd.k" to SendReportsJob::class,
            "nd.c" to c_2::class, "nd.a" to a_2::class, "nd.j" to j_2::class, "nd.b" to b_2::class)
        for ((tag, kind) in kinds) assertEquals(tag, kind.java, creator.a("$tag:placement")::class.java)
        assertSame(repository, (creator.a("nd.k") as SendReportsJob).persistence)
        // A null tag, an empty tag, an unknown name and an unknown nd tag must all throw
        // UnknownTagException.
        for (tag in listOf(null, "", "analytics", "nd.z")) {
            try {
                creator.a(tag)
                fail("$tag made a job")
            } catch (expected: UnknownTagException) {
            }
        }
    }

    @Test
    fun readyReportsAreSentAndDeletedOnceTaken() {
        serveReports()
        val ready = report("ok", 1)
        val failedBefore = report("ok", 3)
        val fresh = report("new", 0)

        // Of three reports, the two for placement ok (with a values 1 and 3) are sent and removed.
        // The one with 0 stays saved and unsent. Nothing is rescheduled, and run returns 0.
        assertEquals(0, run(sendAll = false))
        assertEquals(2, sent.size)
        assertEquals(listOf<Any>(fresh), repository.saved)
        assertTrue(scheduled.isEmpty())
        assertTrue(ready !in repository.saved && failedBefore !in repository.saved)
    }

    @Test
    fun aRefusedReportIsMarkedFailedAndTheJobRescheduledAfterTheAskedWait() {
        serveReports()
        val refused = report("busy", 1)
        val later = report("ok", 1)

        // The busy report is refused: its a becomes 3 and only one body is sent. The later report
        // keeps 1, both stay saved, and run returns 1.
        assertEquals(1, run(sendAll = true))
        assertEquals(1, sent.size)
        assertEquals(3, refused.a)
        assertEquals(1, later.a)
        assertEquals(listOf(refused, later), repository.saved)
        val again = scheduled.single()
        assertEquals("nd.k", again.tag)
        // The Retry-After of 7 seconds appears as 7000 in the rescheduled info, whose Bundle holds
        // sendAll as false.
        assertEquals(7000L, again.e)
        assertEquals(false, again.h.getBoolean("sendAll", true))
    }

    @Test
    fun anUnreachableServerMarksEveryReportFailedAndAsksForARetry() {
        // Port 1 on the local host normally refuses connections, so every send fails without any
        // server running.
        VungleApiClient.reportUrl = "http://127.0.0.1:1/report_ad"
        val first = report("ok", 1)
        val second = report("ok", 0)

        // Both reports, one starting at 1 and one at 0, end at 3 and stay saved, and run returns
        // 2.
        assertEquals(2, run(sendAll = true))
        assertEquals(listOf(3, 3), listOf(first.a, second.a))
        assertEquals(2, repository.saved.size)
    }
}
