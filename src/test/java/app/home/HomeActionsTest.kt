/*
 * Starts MainActivity and finds the HomeFragment as the primary navigation fragment of the
 * NavHostFragment in fragment_container. It then checks that a click on a HomeActionClickListener
 * built with 1 leaves the NavController at the destination whose id is action_search.
 */
package app.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun theSearchActionGoesToTheSearchScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        HomeActionClickListener(home, 1).onClick(View(main))
        // Running the queued main-looper work lets any posted navigation finish before
        // currentDestination is read.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.action_search, host.navController.currentDestination!!.id)
    }
}
