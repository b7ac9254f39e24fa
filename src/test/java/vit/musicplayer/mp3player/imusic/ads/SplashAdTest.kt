/*
 * Times the splash screen's interstitial on the main looper. After SplashActivity.DELAY a loading
 * dialog shows, and about 800 ms later the main screen starts and a paid impression is logged for
 * the splash unit. Other tests cover a show held back while the splash is stopped, mediation
 * provider 1, removed ads, and an owned remove-ads purchase. The last test calls
 * InterstitialManager's failed-show and next-action paths directly.
 */
package vit.musicplayer.mp3player.imusic.ads

import adcore.AdsManager
import ads.admob.InterstitialCallback
import ads.admob.InterstitialManager
import ads.admob.SwitchRunnable
import analytics.AdEventLogger
import android.app.Dialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.config.Prefs
import app.splash.SplashAdManager
import com.ads.control.funtion.AdType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** A language was chosen on an earlier run, so the splash hands on to the main screen. */
    @Before
    fun clearEvents() {
        AdEventLogger.events.clear()
        Prefs.putBoolean("SHOW_SELECT_LANGUAGE_FIRST", false)
    }

    private fun idle(millis: Long) = looper.idleFor(Duration.ofMillis(millis))

    /**
     * True only when the next started intent targets MainActivity; reading it consumes that
     * intent.
     */
    private fun startedMain(splash: SplashActivity) = shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name

    /**
     * Paid impressions logged for the ad unit whose id is the given string resource.
     */
    private fun revenueOf(unit: Int) = AdEventLogger.events.filter { it.name == "paid_ad_impression" && it.params.getString("ad_unit_id") == app.getString(unit) }

    @Test
    fun mobileAdsSplashShowsAfterTheDelayBehindTheLoadingDialogThenOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 100 ms short of DELAY nothing is shown. The last 100 ms brings the loading dialog, but
        // main does not start yet.
        idle(SplashActivity.DELAY - 100)
        assertNull(ShadowDialog.getLatestDialog())
        idle(100)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(startedMain(splash))

        // 800 ms later the ad has run: main has started, the dialog is gone and one interstitial
        // impression is logged.
        idle(800)
        assertTrue(startedMain(splash))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(AdType.INTERSTITIAL.name, revenueOf(R.string.Interstitial_splash).single().params.getString("ad_format"))
    }

    @Test
    fun anAdThatCouldNotShowInTheBackgroundIsShownOnReturn() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(SplashActivity.DELAY)
        // Stopping the splash after the delay keeps the ad from showing. The dialog closes, main
        // does not start and no impression is logged.
        controller.pause().stop()
        idle(800)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(startedMain(controller.get()))
        assertTrue(revenueOf(R.string.Interstitial_splash).isEmpty())

        // Back in the foreground, the splash tries again after RETRY_DELAY, shows the dialog and
        // finishes as before with one impression.
        controller.start().resume()
        idle(SplashActivity.RETRY_DELAY)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle(800)
        assertTrue(startedMain(controller.get()))
        assertEquals(1, revenueOf(R.string.Interstitial_splash).size)
    }

    @Test
    fun maxSplashShowsAfterTheDelayThenOpensMain() {
        // Provider 1 moves the splash onto its other mediation path, with SplashAdManager given
        // the app as context before the splash starts. Revenue is then logged under
        // R.string.applovin_inter.
        AdsManager.getInstance().adConfig.mediationProvider = 1
        SplashAdManager.getInstance().context = app
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(SplashActivity.DELAY)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(startedMain(splash))
        idle(800)
        assertTrue(startedMain(splash))
        assertEquals(1, revenueOf(R.string.applovin_inter).size)
    }

    @Test
    fun withAdsRemovedTheSplashOpensMainAtOnceAndPreloadsNothing() {
        Prefs.putBoolean("REMOVED_ADS", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        looper.idle()
        // With ads removed, one idle pass is enough for main to start. No dialog shows, and
        // neither the home native ad nor the open-song ad is preloaded.
        assertTrue(startedMain(splash))
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(app.nativeHomeAd)
        assertNull(app.openSongInterstitialAd)
    }

    @Test
    fun anOwnedRemoveAdsPurchaseFoundWhileTheSplashWaitsKeepsItsAdOff() {
        // An owned purchase of the remove-ads product is put in BillingClient.owned before the
        // splash starts. The check made while the splash waits sets REMOVED_ADS, and the splash
        // skips its ad.
        BillingClient.owned.add(Purchase("""{"productId":"${app.getString(R.string.id_remove_ads)}","purchaseToken":"t","purchaseState":0,"productType":"inapp"}"""))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        looper.idle()
        assertTrue(Prefs.getBoolean("REMOVED_ADS", false))
        assertTrue(startedMain(splash))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aFailedShowWithoutListenerClosesTheDialogAndWithNextActionFirstTheNextStepRunsOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = InterstitialManager.getInstance()
        lateinit var ad: InterstitialAd
        InterstitialAd.load(activity, "unit", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loaded: InterstitialAd) { ad = loaded }
        })
        // The callback has a null listener, so a failed show has nothing to notify and only closes
        // the dialog.
        ad.setFullScreenContentCallback(InterstitialCallback(activity, manager, null, ad))
        ad.show(activity)
        manager.dialog = Dialog(activity).apply { show() }
        // Showing the same ad a second time fails, and that failure must dismiss the manager's
        // dialog.
        ad.show(activity) // shown already: the show fails
        assertFalse(manager.dialog.isShowing)

        var nextSteps = 0
        // With no splash ad and nextActionFirst set, SwitchRunnable must call onNextAction exactly
        // once. The finally turns the shared flag off again for later tests.
        manager.splashAd = null
        manager.nextActionFirst = true
        try {
            SwitchRunnable(0, manager, activity, object : adcore.AdCallback() {
                override fun onNextAction() { nextSteps++ }
            }).run()
        } finally {
            manager.nextActionFirst = false
        }
        assertEquals(1, nextSteps)
    }
}
