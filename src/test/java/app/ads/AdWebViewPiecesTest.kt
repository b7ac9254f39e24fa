package app.ads

import android.webkit.WebView
import com.vungle.warren.model.l_2
import com.vungle.warren.model.n_2
import com.vungle.warren.persistence.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vit.musicplayer.mp3player.imusic.AppRule

@RunWith(RobolectricTestRunner::class)
class AdWebViewPiecesTest {
    @get:Rule val rule = AppRule()

    @Test
    fun scriptActionsAndLeavingTheAppReachTheAdListener() {
        val events = com.vungle.warren.c_2()
        val presenter = rd.b_2().apply { listener = events }
        val webView = WebView(rule.app)
        webView.addJavascriptInterface(JavascriptBridge(presenter), "Android")

        (shadowOf(webView).getJavascriptInterface("Android") as JavascriptBridge).performAction("close")
        LeftApplicationListener(events, l_2().apply { a = "ad-1" }).a()
        LeftApplicationListener(null, l_2()).a()

        assertEquals(listOf(listOf("action", "close", null), listOf("open", "adLeftApplication", "ad-1")),
            events.events.map { it.toList() })
    }

    @Test
    fun pausedTimeIsLeftOutOfTheViewingTimeAndSavedOnResume() {
        val report = n_2().apply { k = System.currentTimeMillis() - 4000 }
        val repository = a_2()
        var saves = 0
        val tracker = ViewTimeTracker(report, repository) { saves++ }

        tracker.resume()
        assertEquals(0, saves)
        tracker.pause()
        Thread.sleep(1000)
        tracker.pause()
        tracker.resume()

        val viewed = System.currentTimeMillis() - report.k
        assertTrue("viewed $viewed ms", viewed in 4000..4900)
        assertEquals(1, saves)
        assertEquals(listOf<Any>(report), repository.saved)
    }
}
