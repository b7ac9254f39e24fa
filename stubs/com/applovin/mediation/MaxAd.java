// Stand-in for AppLovin MAX's MaxAd (an ad SDK, not rebuilt): a placeholder ad of
// one unit, served by the stand-in network, with no revenue.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public double getRevenue() {
        return 0.0;
    }
}
