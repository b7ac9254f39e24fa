/*
 * When run, checks whether the splash interstitial held by the SplashAdManager singleton is ready.
 * If it is, the ad is shown on the stored activity with the stored callback; otherwise the
 * callback is told to move on through onNextAction.
 */
package app.splash;

import android.app.Activity;
import android.util.Log;

import app.ads.ActivityAdCallback;
import app.billing.ack.MiscUtils;

public final class SplashBackgroundShowRunnable implements Runnable {
    public final Activity activity;
    public final MiscUtils callback;

    public SplashBackgroundShowRunnable(Activity activity, ActivityAdCallback activityAdCallback) {
        this.activity = activity;
        this.callback = activityAdCallback;
    }

    @Override
    public final void run() {
        boolean ready = SplashAdManager.getInstance().splashInterstitialAd.isReady();
        MiscUtils activityHandlerCallback = callback;
        if (!ready) {
            activityHandlerCallback.onNextAction();
        } else {
            Log.i("AppLovin", "show ad splash when show fail in background");
            SplashAdManager.getInstance().showSplashInterstitial(activity, activityHandlerCallback);
        }
    }

}
