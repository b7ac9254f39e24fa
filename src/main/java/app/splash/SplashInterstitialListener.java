/*
 * Relays AppLovin interstitial events for the splash ad to an optional callback and the manager's
 * loading dialog. Clicks are logged for analytics and forwarded. A display failure or a hide
 * closes the callback and dismisses the dialog, but the hide path acts only while the activity is
 * resumed. Load events and display are ignored.
 */
package app.splash;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.ads.AdDismissCallback;
import analytics.AdEventLogger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * context must be an AppCompatActivity, because onAdHidden casts it to read the lifecycle. Any other Context
 * throws ClassCastException there, even when callback is null.
 */
public final class SplashInterstitialListener implements MaxAdListener {
    public final adcore.AdCallback callback;
    public final Context context;
    public final MaxInterstitialAd ad;
    public final boolean reloadAd;
    public final SplashAdManager owner;

    public SplashInterstitialListener(SplashAdManager manager,
                                      AdDismissCallback callback,
                                      Context context,
                                      MaxInterstitialAd maxInterstitialAd) {
        owner = manager;
        this.callback = callback;
        this.context = context;
        // Always false from this constructor, so onAdHidden never reloads the ad for instances
        // built here.
        this.reloadAd = false;
        this.ad = maxInterstitialAd;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AdEventLogger.logAdClick(context, maxAd.getAdUnitId());
        adcore.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.e("AppLovin", "onAdDisplayFailed: " + maxError.getMessage());

        adcore.AdCallback callback = this.callback;
        // With a null callback the dialog is left showing, since its dismissal sits inside this
        // check.
        if (callback != null) {
            callback.onAdClosed();
            Dialog dialog = owner.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        Context context = this.context;
        adcore.AdCallback callback = this.callback;
        // If the activity has fallen below RESUMED, for example when the ad closes while the app
        // is in the background, the callback gets no onAdClosed and the dialog stays.
        if (callback != null && ((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            callback.onAdClosed();
            if (reloadAd) {
                owner.getClass();
                MaxInterstitialAd maxInterstitialAd = ad;
                if (maxInterstitialAd != null && !maxInterstitialAd.isReady()) {
                    maxInterstitialAd.loadAd();
                }
            }
            Dialog dialog = owner.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Logged on every hide, whether or not the callback ran.
        Log.d("AppLovin", "onAdHidden: " + ((AppCompatActivity) context).getLifecycle().getCurrentState());
    }

    /**
     * Load outcomes are not handled by this listener.
     */
    @Override
    public final void onAdLoadFailed(String s, MaxError maxError) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
    }

}
