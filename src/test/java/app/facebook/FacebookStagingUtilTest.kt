/*
 * Runs a local HTTP server in place of the Graph API and checks three things about
 * FacebookStagingUtil.createStagingResourceRequest. A local file is uploaded as a multipart part
 * named file. The parsed response goes both to the caller of executeAndWait and to the callback. A
 * Uri that is not a file throws FacebookException. GraphRequest.graphBaseUrl is global state, so
 * it is pointed at the server only while the upload runs and is set back afterwards.
 */
package app.facebook

import android.net.Uri
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.g0_2
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FacebookStagingUtilTest {
    @get:Rule val rule = AppRule()

    @Test
    fun aFileIsUploadedAsAStagingResourceAndTheAnswerHandedBack() {
        var received = ""
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port when the base URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/me/staging_resources") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            // The staged resource is named by the size of what was uploaded.
            val answer = """{"uri":"fbstaging://${received.length}"}""".toByteArray()
            // The length given must equal the bytes written, because a positive size announces a
            // fixed-length body.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            GraphRequest.graphBaseUrl = "http://127.0.0.1:${server.address.port}"
            val picture = File(rule.app.cacheDir, "cover.jpg").apply { writeText("picture bytes") }
            val answers = mutableListOf<GraphResponse>()
            val callback = object : g0_2 {
                override fun onCompleted(response: GraphResponse) {
                    answers.add(response)
                }
            }

            val response = FacebookStagingUtil.createStagingResourceRequest(null, Uri.fromFile(picture), callback).executeAndWait()

            // assertSame proves that the callback received the very object executeAndWait
            // returned, and single() proves it received it exactly once.
            assertSame(response, answers.single())
            assertEquals("fbstaging://${received.length}", response.getJSONObject().getString("uri"))
            assertTrue(received.contains("name=\"file\"") && received.contains("picture bytes"))
        } finally {
            server.stop(0)
            // This runs in finally so that a failed assertion cannot leave later tests pointed at
            // a stopped local server.
            GraphRequest.graphBaseUrl = "https://graph.example.com"
        }
        try {
            // Only a file Uri can be staged, so an https address must throw FacebookException.
            FacebookStagingUtil.createStagingResourceRequest(null, Uri.parse("https://example.com/a.jpg"), null)
            fail("a web address was accepted")
        } catch (expected: FacebookException) {
        }
    }
}
