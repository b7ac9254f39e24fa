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

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads.AdDismissCallback;
import app.billing.ack.MiscUtils;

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

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Shows the ready splash interstitial over the activity: the loading dialog first, then the
     * ad 800 ms later while the activity is still resumed. The callback goes on with the next
     * action once the ad is done, or at once when no ad is ready; an ad that could not show in
     * the background is reported to it as a display failure. Its revenue is logged.
     */
    public void showSplashInterstitial(Activity activity, MiscUtils callback) {
        splashLoading = false;
        MaxInterstitialAd ad = splashInterstitialAd;
        if (ad == null || !ad.isReady()) {
            if (callback != null) callback.onNextAction();
            return;
        }
        ad.setListener(new SplashInterstitialListener(this, new AdDismissCallback(callback), activity, ad));
        ad.setRevenueListener(new UiCallback(this, 0));
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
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
