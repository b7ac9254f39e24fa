/*
 * Checks the review flow run when the user backs out of the main screen. The first back runs the
 * flow instead of leaving and stores do_not_show_again. A later back, or a back with the flag
 * already stored, finishes the activity. ReviewPrompt.managerFactory is set to a FakeReviewManager
 * in the test and put back to ReviewManagerFactory after each test, because the factory is shared
 * by every test in the process.
 */
package vit.musicplayer.mp3player.imusic.ads

import android.os.Looper
import app.config.Prefs
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import review.ReviewPrompt
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.activities.MainActivity

@RunWith(RobolectricTestRunner::class)
class ReviewPromptTest {
    @get:Rule
    val rule = AppRule()

    @After
    fun playReviewManager() {
        ReviewPrompt.managerFactory = { ReviewManagerFactory.create(it) }
    }

    @Test
    fun leavingTheMainScreenRunsTheReviewFlowOnceAndStoresDoNotShowAgain() {
        ReviewPrompt.managerFactory = { FakeReviewManager(it) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        assertTrue(Prefs.sharedPreferences.getBoolean("do_not_show_again", false))

        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aStoredDoNotShowAgainLeavesAtOnce() {
        Prefs.putBoolean("do_not_show_again", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
