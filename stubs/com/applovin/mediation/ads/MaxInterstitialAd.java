// Stand-in for AppLovin MAX's MaxInterstitialAd: no network. A load delivers a placeholder ad at
// once (an empty unit id fails); showing it reports displayed, its revenue, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    /**
     * The activity is ignored here, unlike MAX, which ties the ad to it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Answers at once on the calling thread, unlike MAX, which loads over the network and calls
     * back later.
     */
    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("Invalid ad unit id"));
            return;
        }
        ad = new MaxAd(adUnitId);
        if (listener != null) listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null) {
            if (listener != null) listener.onAdDisplayFailed(new MaxAd(adUnitId), new MaxError("The ad is not ready"));
            return;
        }
        ad = null;
        if (listener != null) listener.onAdDisplayed(shown);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
        // Hidden follows at once here; in MAX it comes only when the user closes the ad.
        if (listener != null) listener.onAdHidden(shown);
    }
}
