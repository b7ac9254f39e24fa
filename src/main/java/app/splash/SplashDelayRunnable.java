/*
 * Runs the delayed readiness check for the splash interstitial. When the ad is missing or not
 * ready, it only marks the manager's delay as validated; when the ad is ready, it shows it through
 * the manager.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.ActivityHandlerCallback;
import app.billing.ack.MiscUtils;

import com.applovin.mediation.ads.MaxInterstitialAd;

import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity;

public final class SplashDelayRunnable implements Runnable {
    public final SplashAdManager owner;
    public final Context activity;
    public final MiscUtils callback;
    public final boolean showAd;

    public SplashDelayRunnable(SplashAdManager splashAdManager, SplashActivity splashActivity, ActivityHandlerCallback activityHandlerCallback) {
        this.owner = splashAdManager;
        // showAd is always true from this constructor, so the onAdSplashReady branch in run() is
        // not taken for instances built here.
        this.showAd = true;
        this.activity = splashActivity;
        this.callback = activityHandlerCallback;
    }

    @Override
    public final void run() {
        SplashAdManager manager = this.owner;
        MaxInterstitialAd maxInterstitialAd = manager.splashInterstitialAd;
        if (maxInterstitialAd == null || !maxInterstitialAd.isReady()) {
            Log.i("AppLovin", "loadSplashInterstitialAds: delay validate");
            // No callback is invoked in this path; only the flag on the manager changes.
            manager.delayValidated = true;
        } else {
            Log.i("AppLovin", "loadSplashInterstitialAds:show ad on delay ");
            if (!this.showAd) {
                this.callback.onAdSplashReady();
            } else {
                manager.showSplashInterstitial((Activity) this.activity, this.callback);
            }
        }
    }
}
