/*
 * Relays full-screen interstitial events from the Google Mobile Ads SDK to an optional AdCallback
 * and to the manager's state. Showing and dismissal toggle a flag on AppOpenManager.f(). Dismissal
 * or a failed show closes the manager's dialog. Clicks are logged through AdEventLogger with the
 * ad's unit id. Every listener call is guarded, so a null listener is allowed.
 */
package ads.admob;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import analytics.AdEventLogger;
import com.ads.control.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import callbacks.AdListenerWrapper;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialManager adManager;
    public final adcore.AdCallback listener;
    public final Context context;
    public final InterstitialAd interstitialAd;

    public InterstitialCallback(Context context, InterstitialManager adsManager, AdListenerWrapper adListener, InterstitialAd interstitialAd) {
        this.adManager = adsManager;
        this.listener = adListener;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Resets the flag that onAdShowedFullScreenContent sets to true, so the two bracket the
        // time the ad is on screen.
        AppOpenManager.f().l = false;
        adcore.AdCallback adListener = listener;
        if (adListener != null) {
            // nextActionFirst suppresses only onNextAction; onAdClosed still runs on every dismissal.
            if (!adManager.nextActionFirst) adListener.onNextAction();
            adListener.onAdClosed();
        }
        // The dialog is dismissed only after the listener calls, so onNextAction runs while it may
        // still be showing.
        if (adManager.dialog != null) {
            adManager.dialog.dismiss();
        }
        Log.e("AperoAdmob", "onAdDismissedFullScreenContent");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("AperoAdmob", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        adcore.AdCallback adListener = listener;
        if (adListener != null) {
            adListener.onAdFailedToShow(adError);
            // A failed show reports onAdFailedToShow first, then onNextAction under the same
            // nextActionFirst rule, but never onAdClosed.
            if (!adManager.nextActionFirst) adListener.onNextAction();
        }
        if (adManager.dialog != null) {
            adManager.dialog.dismiss();
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.e("AperoAdmob", "onAdShowedFullScreenContent ");
        AppOpenManager.f().l = true;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // A second AppOpenManager.f() flag is set only when disableResumeOnClick is on; the
        // listener call and click logging run either way.
        if (adManager.disableResumeOnClick)
            AppOpenManager.f().m = true;
        if (listener != null) {
            listener.onAdClicked();
        }
        // interstitialAd must be non-null here, since its unit id is read unconditionally.
        AdEventLogger.logAdClick(context, interstitialAd.getAdUnitId());
    }

}
