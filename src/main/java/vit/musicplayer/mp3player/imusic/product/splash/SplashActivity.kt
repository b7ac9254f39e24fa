package vit.musicplayer.mp3player.imusic.product.splash

import adcore.AdsManager
import ads.admob.InterstitialManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.ActivityAdCallback
import app.ads.ActivityHandlerCallback
import app.billing.BillingManager
import app.billing.callback.BillingCallback
import app.config.Prefs
import app.splash.SplashAdManager
import app.splash.SplashBackgroundShowRunnable
import callbacks.SplashAdListener
import remote.RemoteConfigManager
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.PermissionActivity
import vit.musicplayer.mp3player.imusic.product.language.LanguageActivity

/**
 * The launcher screen: preloads the home native ad and the open-song interstitial, waits for the
 * check of owned purchases, then for the splash interstitial (of the mediation provider App
 * configured) and hands on to the main screen once it is closed, could not load or timed out.
 * Without ads it hands on at once. On the first run it hands on to the language picker instead,
 * until a language was chosen there; the permission screen comes first while audio is not granted.
 * A launcher shortcut's type goes on to the next screen.
 */
class SplashActivity : AppCompatActivity(), BillingCallback {
    /** The splash ad could not show while the app was in the background: it is shown on return. */
    @JvmField
    var adShowFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val app = App.instance
        app.loadNativeHomeAd()
        app.loadOpenSongInterstitial()
        BillingManager.getInstance().setBillingCallback(this, VERIFICATION_TIMEOUT)
    }

    /** Owned purchases are checked (or the wait timed out): the splash ad only without remove-ads. */
    override fun onVerificationFinished() {
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        if (Prefs.getBoolean("REMOVED_ADS", false) || !RemoteConfigManager.instance!!.isEnabled("Interstitial_splash")) {
            window.decorView.post { openMain() }
        } else if (AdsManager.getInstance().adConfig.mediationProvider == 0) {
            InterstitialManager.getInstance().loadSplashInterstitialAds(this, getString(R.string.Interstitial_splash), TIMEOUT, DELAY, SplashAdListener(this))
        } else {
            SplashAdManager.getInstance().loadSplashInterstitialAds(this, getString(R.string.applovin_inter), TIMEOUT, DELAY, ActivityHandlerCallback(this))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!adShowFailed) return
        adShowFailed = false
        val retry = if (AdsManager.getInstance().adConfig.mediationProvider == 0) {
            Runnable { InterstitialManager.getInstance().showSplashAd(this, SplashAdListener(this)) }
        } else {
            SplashBackgroundShowRunnable(this, ActivityAdCallback(this))
        }
        Handler(Looper.getMainLooper()).postDelayed(retry, RETRY_DELAY)
    }

    fun openMain() {
        if (isFinishing) return
        val first = Prefs.getBoolean("SHOW_SELECT_LANGUAGE_FIRST", true)
        startActivity(Intent(this, if (first) LanguageActivity::class.java else PermissionActivity.nextScreen(this)).putExtras(intent))
        finish()
    }

    companion object {
        /** How long the splash waits for the check of owned purchases. */
        const val VERIFICATION_TIMEOUT = 5000L

        /** How long the splash shows at least before its ad. */
        const val DELAY = 3000L

        /** How long the splash waits for its ad to load. */
        const val TIMEOUT = 30000L

        /** How long after the return an ad that failed in the background is shown again. */
        const val RETRY_DELAY = 500L
    }
}
