// Stand-in for Play Billing's BillingClient (no registry here serves Play Billing). No network
// and nothing is ever paid: the connection comes up at once, no purchase is owned, and a
// purchase flow ends as cancelled. Only a test's own call adds to owned.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** The purchases the user owns: none, unless a test adds one. */
    public static final List<Purchase> owned = new ArrayList<>();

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
        handler.post(() -> {
            ArrayList<Purchase> purchases = new ArrayList<>();
            for (Purchase purchase : owned) {
                if (params.a.equals(purchase.c.optString("productType", "inapp"))) purchases.add(purchase);
            }
            responseListener.b(new BillingResult(0, ""), purchases);
        });
    }

    /** e queries product details: offline no product is known, so the list is empty. */
    public void e(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        handler.post(() -> responseListener.a(new ArrayList<ProductDetails>()));
    }

    /** a acknowledges an owned purchase by its token; any other token is not owned (8). */
    public void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> {
            for (Purchase purchase : owned) {
                String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                if (token.equals(params.a)) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (org.json.JSONException ignored) {
                    }
                    responseListener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
                    return;
                }
            }
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(8, "Item not owned"));
        });
    }

    /**
     * Opens the purchase flow: nothing is ever paid here, so the flow ends as cancelled (1) and
     * the purchases listener hears it with no purchase.
     */
    public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.c(new BillingResult(1, "User canceled"), null));
        return new BillingResult(0, "");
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
