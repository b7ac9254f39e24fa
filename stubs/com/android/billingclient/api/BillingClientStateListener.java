// Stand-in for Play Billing's BillingClientStateListener, under the names the app uses:
// e is onBillingSetupFinished, f is onBillingServiceDisconnected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void e(BillingResult billingResult);

    void f();
}
