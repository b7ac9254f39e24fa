/*
 * Handles the splash ad timeout by first marking the manager as timed out. It then either shows
 * the ready interstitial or, if there is none, sends the callback on to its next action and clears
 * the loading flag.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.ActivityHandlerCallback;
import app.billing.ack.MiscUtils;

import com.applovin.mediation.ads.MaxInterstitialAd;

import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity;

public final class SplashTimeoutRunnable implements Runnable {
    public final SplashAdManager owner;
    public final Context activity;
    public final MiscUtils callback;
    public final boolean showAd;

    public SplashTimeoutRunnable(SplashAdManager splashAdManager, SplashActivity splashActivity, ActivityHandlerCallback activityHandlerCallback) {
        this.owner = splashAdManager;
        this.showAd = true;
        this.activity = splashActivity;
        this.callback = activityHandlerCallback;
    }

    @Override
    public final void run() {
        SplashAdManager manager = owner;
        manager.getClass();
        Log.e("AppLovin", "loadSplashInterstitialAds: on timeout");
        // Set before the readiness check, so the flag is raised on every timeout whatever happens
        // next.
        manager.timedOut = true;
        final MaxInterstitialAd maxInterstitialAd = manager.splashInterstitialAd;
        if (maxInterstitialAd == null || !maxInterstitialAd.isReady()) {
            MiscUtils activityHandlerCallback = callback;
            // splashLoading is cleared only when a callback exists; with a null callback the
            // method returns and leaves it unchanged.
            if (activityHandlerCallback != null) {
                activityHandlerCallback.onNextAction();
                manager.splashLoading = false;
                return;
            }
            return;
        }
        Log.i("AppLovin", "loadSplashInterstitialAds:show ad on timeout ");
        // showAd is always true from this constructor, so a ready ad is shown.
        if (showAd) {
            manager.showSplashInterstitial((Activity) activity, callback);
        } else {
            callback.onAdSplashReady();
        }
    }


}
