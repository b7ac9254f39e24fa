/*
 * Forwards the splash native ad's click, load-failure and load events to a NativeAdCallback,
 * logging each one. Clicks are also recorded for analytics using the manager's context.
 */
package app.splash;

import android.util.Log;

import app.ads.NativeAdCallback;
import analytics.AdEventLogger;
import app.billing.ack.MiscUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class SplashNativeAdListener extends MaxNativeAdListener {
    public final SplashAdManager owner;
    public final MiscUtils callback;

    public SplashNativeAdListener(SplashAdManager adManager, NativeAdCallback nativeAdCallback) {
        this.owner = adManager;
        this.callback = nativeAdCallback;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        Log.e("AppLovin", "onNativeAdClicked: ");
        AdEventLogger.logAdClick(this.owner.context, maxAd.getAdUnitId());
        // callback must be non-null, since every handler here calls it without a check.
        this.callback.onAdClicked();
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError maxError) {
        Log.e("AppLovin", "onAdFailedToLoad: " + maxError.getMessage());
        this.callback.onAdFailedToLoad(maxError);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        Log.d("AppLovin", "onNativeAdLoaded ");
        // The loaded view is passed on as is; placing it in a layout is left to the callback.
        this.callback.onNativeAdLoaded(maxNativeAdView);
    }
}
