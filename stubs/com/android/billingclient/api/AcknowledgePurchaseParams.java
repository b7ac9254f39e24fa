// Stand-in for Play Billing's AcknowledgePurchaseParams, under the names the app uses:
// new AcknowledgePurchaseParams(0) with field a (the purchase token); Builder(0).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;

    public AcknowledgePurchaseParams(int unused) {
    }

    public static class Builder {
        public Builder(int unused) {
        }
    }
}
