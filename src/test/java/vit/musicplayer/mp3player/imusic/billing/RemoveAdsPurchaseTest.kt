/*
 * Robolectric tests of the remove-ads purchase, which drive PurchaseActivity's buttons or call the
 * billing client's listener directly with purchases built from JSON. Each test then checks some of
 * four results: the REMOVED_ADS preference, the purchase JSON's acknowledged field, new AppsFlyer
 * events and whether App's ad placements stay empty. State outlives a single step through the
 * BillingManager singleton and the static BillingClient.owned list, which tests fill before the
 * looper runs. Most tests idle the main looper first so the app's billing connection has run. The
 * startup test instead adds its owned purchase before the first idle, so that connection sees it.
 */
package vit.musicplayer.mp3player.imusic.billing

import android.os.Looper
import android.widget.Button
import app.billing.BillingManager
import app.config.Prefs
import callbacks.NextActionCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.PurchaseActivity

@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {
    @get:Rule
    val rule = AppRule()
    /**
     * A getter, so every use reads whatever app the rule holds for the running test.
     */
    private val app get() = rule.app

    /**
     * Runs every task already posted to the main looper, so callbacks the app posts have finished
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only purchaseState varies: 0 in the tests named completed or owned, 4 in the one named
     * pending; product id, token, unacknowledged state and inapp type are fixed.
     */
    private fun removeAdsPurchase(state: Int) = Purchase(
        """{"productId":"${app.getString(R.string.id_remove_ads)}","purchaseToken":"token-1","purchaseState":$state,"acknowledged":false,"productType":"inapp"}"""
    )

    /**
     * False when the flag was never written.
     */
    private fun removedAds() = Prefs.getBoolean("REMOVED_ADS", false)

    /** Each of App's ad placements: true when none of them loads or shows an ad. */
    private fun adsOff(activity: PurchaseActivity): Boolean {
        // Both show calls must hand control on through their callbacks, so the count must reach 2,
        // and all four ad fields must still be null once the looper has idled.
        var nextActions = 0
        app.showHomeInterstitial(activity, object : NextActionCallback { override fun onNextAction() { nextActions++ } })
        app.showOpenSongInterstitial(activity, object : NextActionCallback { override fun onNextAction() { nextActions++ } })
        app.loadHomeInterstitial()
        app.loadOpenSongInterstitial()
        app.loadSaveEditInterstitial()
        app.loadNativeHomeAd()
        idle()
        return nextActions == 2 && app.homeInterstitialAd == null && app.openSongInterstitialAd == null &&
            app.saveEditInterstitialAd == null && app.nativeHomeAd == null
    }

    @Test
    fun buyStartsThePurchaseFlowAndAnUnpaidAnswerLeavesAdsOn() {
        idle()
        val answers = ArrayList<Int>()
        // Swaps in a new client whose listener records each answer's value and requires the answer
        // to carry no purchase list, so the Buy click's answer lands in answers.
        BillingManager.getInstance().billingClient = BillingClient.newBuilder(app)
            .setListener { result, purchases -> answers.add(result.a); assertNull(purchases) }
            .build()
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.btnBuy)!!.performClick()
        idle()

        // Exactly one answer, with value 1; the flag stays false and at least one placement still
        // loads or shows.
        assertEquals(listOf(1), answers)
        assertFalse(removedAds())
        assertFalse(adsOff(activity))
    }

    @Test
    fun completedPurchaseIsAcknowledgedReportedAndTurnsEveryAdOff() {
        idle()
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        val purchase = removeAdsPurchase(0)
        // The purchase is both listed in owned and delivered to the listener below.
        BillingClient.owned.add(purchase)
        // Event count before delivery, so drop() below leaves only events logged afterwards.
        val events = AppsFlyerLib.getInstance().events.size

        BillingManager.getInstance().billingClient.listener.c(BillingResult(0, ""), listOf(purchase))
        idle()

        assertTrue(purchase.c.getBoolean("acknowledged"))
        // single() demands exactly one new event, and its key must be af_purchase.
        assertEquals("af_purchase", AppsFlyerLib.getInstance().events.drop(events).single().key)
        assertTrue(removedAds())
        assertTrue(adsOff(activity))
    }

    @Test
    fun pendingPurchaseIsNeitherAcknowledgedNorRemovesAds() {
        idle()
        val purchase = removeAdsPurchase(4)
        BillingClient.owned.add(purchase)

        BillingManager.getInstance().billingClient.listener.c(BillingResult(0, ""), listOf(purchase))
        idle()

        // With state 4, the JSON's acknowledged field stays false and the flag is never set.
        assertFalse(purchase.c.getBoolean("acknowledged"))
        assertFalse(removedAds())
    }

    @Test
    fun ownedRemoveAdsAtStartSetsRemovedAdsAndProductDetailsLoad() {
        // App has started; its billing connects when the main thread runs.
        BillingClient.owned.add(removeAdsPurchase(0))
        // Only now does the queued startup connection run, and it finds the purchase added just
        // above.
        idle()

        val manager = BillingManager.getInstance()
        assertTrue(manager.connected)
        assertTrue(manager.verificationDone)
        // pendingItems must hold exactly one PurchasedSkus whose skus list is just the remove-ads
        // id.
        assertEquals(listOf(listOf(app.getString(R.string.id_remove_ads))), manager.pendingItems.map { (it as app.billing.PurchasedSkus).skus })
        assertNotNull(manager.inAppDetails)
        assertTrue(removedAds())
    }

    @Test
    fun restoreWithoutLicenceKeyCannotRestoreEvenAnOwnedPurchase() {
        idle()
        BillingClient.owned.add(removeAdsPurchase(0))
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        idle()

        activity.findViewById<Button>(R.id.btnRestore)!!.performClick()
        // The restoring toast shows at once on click, before any idle; after idling it is
        // replaced, and the flag stays false although the purchase is owned.
        assertEquals(app.getString(R.string.restoring_purchase), ShadowToast.getTextOfLatestToast())
        idle()

        assertEquals(app.getString(R.string.could_not_restore_purchase), ShadowToast.getTextOfLatestToast())
        assertFalse(removedAds())
    }

    @Test
    fun terminatingTheAppClosesTheBillingConnection() {
        idle()
        // Taken before onTerminate so its connection state can still be read afterwards.
        val billingProcessor = app.billingManager.billingProcessor
        assertTrue(billingProcessor.isConnected())

        app.onTerminate()

        assertFalse(billingProcessor.isConnected())
    }
}
