/*
 * Checks that the splash preloads the home native ad into nativeHomeAd and tells
 * nativeHomeListener once. A second splash keeps the same ad without another callback.
 * populateNativeAdView binds the ad's headline and body into a NativeAdView. Binding logs one
 * event with the native ad format, and a call-to-action click logs a click event carrying the home
 * native unit id.
 */
package vit.musicplayer.mp3player.imusic.ads

import ads.admob.InterstitialManager
import analytics.AdEventLogger
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import callbacks.LoadCallback
import com.ads.control.funtion.AdType
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    @Test
    fun theSplashPreloadsTheHomeNativeAdOnceAndItFillsAnAdSlot() {
        var told = 0
        // Set before the splash is built, so the count covers the load it starts.
        app.nativeHomeListener = object : LoadCallback {
            override fun onLoaded() {
                told++
            }
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val ad = app.nativeHomeAd!!
        assertEquals(app.getString(R.string.Native_home), ad.adUnitId)
        assertEquals(1, told)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(ad, app.nativeHomeAd)
        assertEquals(1, told)

        // Cleared here so that single sees only the event logged by binding.
        AdEventLogger.events.clear()
        val adView = LayoutInflater.from(app).inflate(R.layout.custom_native_admob_small_uninstall_app, null) as NativeAdView
        InterstitialManager.getInstance().populateNativeAdView(ad, adView)
        assertEquals(ad.headline, (adView.headlineView as TextView).text.toString())
        assertEquals(ad.body, (adView.bodyView as TextView).text.toString())
        assertEquals(AdType.NATIVE.name, AdEventLogger.events.single().params.getString("ad_format"))

        adView.callToActionView.performClick()
        assertEquals("event_user_click_ads", AdEventLogger.events.last().name)
        assertEquals(app.getString(R.string.Native_home), AdEventLogger.events.last().params.getString("ad_unit_id"))
    }
}
