// Stand-in for Play Billing's BillingClient (no registry here serves Play Billing). No network
// and nothing is ever paid: the connection comes up at once, no purchase is owned, and a
// purchase flow ends as cancelled.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public PurchasesUpdatedListener getListener() {
        return listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.e(new BillingResult(0, ""));
        });
    }

    /** f queries the owned purchases of a product type: none is owned. */
    public void f(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        handler.post(() -> responseListener.b(new BillingResult(0, ""), new ArrayList<>()));
    }

    public void endConnection() {
        ready = false;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
