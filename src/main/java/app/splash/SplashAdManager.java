package app.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads.ActivityHandlerCallback;
import app.ads.AdDismissCallback;
import app.billing.ack.MiscUtils;
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity;

/**
 * The AppLovin MAX placements: the context they load with (set at start), the splash
 * interstitial, the loading dialog shown just before it, and the state of the splash's delay and
 * timeout.
 */
public final class SplashAdManager {
    @SuppressLint("StaticFieldLeak")
    private static SplashAdManager instance;

    public Context context;
    public Dialog loadingDialog;
    public MaxInterstitialAd splashInterstitialAd;
    /** The splash delay has passed while the ad was not ready. */
    public boolean delayValidated;
    /** The splash timeout has passed. */
    public boolean timedOut;
    /** The splash is still waiting for its ad. */
    public boolean splashLoading;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable delayTask;
    private Runnable timeoutTask;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Loads the splash interstitial. It shows once it is ready and the delay has passed
     * (SplashDelayRunnable), whichever comes last; when the load fails, or the ad is not ready
     * when the timeout comes (SplashTimeoutRunnable), the callback goes on without an ad.
     */
    public void loadSplashInterstitialAds(SplashActivity activity, String adUnitId, long timeout, long delay, ActivityHandlerCallback callback) {
        delayValidated = false;
        timedOut = false;
        splashLoading = true;
        MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, activity);
        splashInterstitialAd = ad;
        ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (!timedOut && delayValidated) showSplashInterstitial(activity, callback);
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) {
                if (timedOut) return;
                cancelTimers();
                splashLoading = false;
                callback.onNextAction();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
            }
        });
        delayTask = new SplashDelayRunnable(this, activity, callback);
        timeoutTask = new SplashTimeoutRunnable(this, activity, callback);
        handler.postDelayed(delayTask, delay);
        handler.postDelayed(timeoutTask, timeout);
        ad.loadAd();
    }

    private void cancelTimers() {
        if (delayTask != null) handler.removeCallbacks(delayTask);
        if (timeoutTask != null) handler.removeCallbacks(timeoutTask);
    }

    /**
     * Shows the ready splash interstitial over the activity: the loading dialog first, then the
     * ad 800 ms later while the activity is still resumed. The callback goes on with the next
     * action once the ad is done, or at once when no ad is ready; an ad that could not show in
     * the background is reported to it as a display failure. Its revenue is logged.
     */
    public void showSplashInterstitial(Activity activity, MiscUtils callback) {
        splashLoading = false;
        cancelTimers();
        MaxInterstitialAd ad = splashInterstitialAd;
        if (ad == null || !ad.isReady()) {
            if (callback != null) callback.onNextAction();
            return;
        }
        ad.setListener(new SplashInterstitialListener(this, new AdDismissCallback(callback), activity, ad));
        ad.setRevenueListener(new UiCallback(this, 0));
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (callback != null) callback.onAdDisplayFailed(new MaxError("show fail in background"));
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                ad.showAd();
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing() && !activity.isDestroyed()) loadingDialog.dismiss();
            if (callback != null) callback.onAdDisplayFailed(new MaxError("show fail in background after show loading ad"));
        }, 800L);
    }
}
