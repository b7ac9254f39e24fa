/*
 * When run, shows the splash interstitial if one has loaded; otherwise it records on the manager
 * that the wait has passed without an ad.
 */
package ads.admob;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.SplashAdListener;
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity;

public final class SplashShowTask implements Runnable {
    public final InterstitialManager adManager;
    public final boolean showNow;
    public final Context context;
    public final adcore.AdCallback listener;

    public SplashShowTask(InterstitialManager adsManager, SplashActivity context, SplashAdListener adListener) {
        this.adManager = adsManager;
        this.showNow = true;
        this.context = context;
        this.listener = adListener;
    }

    @Override
    public void run() {
        // A null splashAd means no ad has loaded yet. For the show call, context must be an
        // AppCompatActivity.
        if (adManager.splashAd != null) {
            Log.i("AperoAdmob", "loadSplashInterstitalAds:show ad on delay ");
            if (showNow) {
                adManager.showSplashAd((AppCompatActivity) context, listener);
            } else listener.onAdSplashReady();
        } else {
            Log.i("AperoAdmob", "loadSplashInterstitalAds: delay validate");
            // Nothing is shown on this path; the flag only records that this run found no ad.
            adManager.splashDelayPassed = true;
        }
    }
}
