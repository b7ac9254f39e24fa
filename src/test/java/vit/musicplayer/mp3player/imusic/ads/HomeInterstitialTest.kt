/*
 * Counts how showHomeInterstitial handles a run of clicks. Each click calls onNextAction once,
 * while loading and showing follow a schedule kept in app state: firstShowHome, homeClickCount and
 * homeInterstitialAd. Every click builds a fresh MainActivity to show over. A second test checks
 * that removed ads, or the Interstitial_function_home remote value set to false, leave no ad at
 * all.
 */
package vit.musicplayer.mp3player.imusic.ads

import app.config.Prefs
import callbacks.NextActionCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import remote.RemoteConfigManager
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.activities.MainActivity

@RunWith(RobolectricTestRunner::class)
class HomeInterstitialTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app
    /**
     * Raised by the callback; each click is expected to add exactly one, whether or not an ad
     * shows.
     */
    private var actions = 0
    private val next = object : NextActionCallback {
        override fun onNextAction() {
            actions++
        }
    }

    private fun click() = app.showHomeInterstitial(Robolectric.buildActivity(MainActivity::class.java).setup().get(), next)

    @Test
    fun firstRoundLoadsOnClickOneAndShowsFromTwoLaterRoundsLoadOnTwoAndShowFromThree() {
        // First round: click 1 loads an ad that is then ready, and click 2 shows it, clears
        // firstShowHome and resets homeClickCount to 0.
        click()
        assertEquals(1, actions)
        val first = app.homeInterstitialAd!!
        assertTrue(first.isReady())

        click()
        assertEquals(2, actions)
        assertFalse(app.firstShowHome)
        assertEquals(0, app.homeClickCount)
        assertFalse(first.isReady())

        // Later rounds: click 3 keeps the used ad, click 4 loads a new ready one, and click 5
        // shows it and resets the count to 0 again.
        click()
        assertEquals(3, actions)
        assertSame(first, app.homeInterstitialAd)

        click()
        assertEquals(4, actions)
        val second = app.homeInterstitialAd!!
        assertNotSame(first, second)
        assertTrue(second.isReady())

        click()
        assertEquals(5, actions)
        assertFalse(second.isReady())
        assertEquals(0, app.homeClickCount)
    }

    @Test
    fun removedAdsOrTheRemoteFlagOffMeanNoAd() {
        Prefs.putBoolean("REMOVED_ADS", true)
        click()
        click()
        assertEquals(2, actions)
        assertNull(app.homeInterstitialAd)
        assertEquals(0, app.homeClickCount)

        Prefs.putBoolean("REMOVED_ADS", false)
        FirebaseRemoteConfig.getInstance().setServerValues(mapOf("Interstitial_function_home" to "false"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Setting RemoteConfigManager.instance to null makes the next click get a new manager,
        // which sees the value just activated.
        RemoteConfigManager.instance = null
        click()
        click()
        assertEquals(4, actions)
        assertNull(app.homeInterstitialAd)
    }
}
