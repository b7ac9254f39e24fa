/*
 * Handles the result of the in-app purchase query: on response code 0 it records every purchase
 * that matches a configured in-app product and passes it to storeRemovedAds, then marks
 * verification done whatever the code, and tells a waiting callback.
 */
package app.billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;

/**
 * The in-app twin of SubsPurchasesListener: keeps the owned, not pending in-app products of the
 * app and ends the purchase check.
 */
public final class InAppPurchasesListener implements PurchasesResponseListener {
    public final BillingManager manager;

    public InAppPurchasesListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void b(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        Log.d("PurchaseEG", "verifyPurchased INAPP  code:" + billingResult.a + " ===   size:" + list.size());
        if (billingResult.a == 0) {
            for (Purchase purchase : list) {
                for (QueryProductDetailsParams.Product product : manager.inAppProducts) {
                    // optInt falls back to 1 when purchaseState is absent, so such purchases still
                    // count; only state 4 is skipped.
                    if (purchase.a().contains(product.a) && purchase.c.optInt("purchaseState", 1) != 4) {
                        manager.pendingItems.add(new PurchasedSkus(purchase.a()));
                        manager.storeRemovedAds(purchase);
                    }
                }
            }
        }
        manager.verificationDone = true;
        if (manager.awaitingVerification && manager.callback != null) {
            manager.callback.onVerificationFinished();
            // The retry runnable is removed after the callback runs, because awaitingVerification
            // is not cleared here.
            if (manager.handler != null && manager.retryRunnable != null) {
                manager.handler.removeCallbacks(manager.retryRunnable);
            }
        }
    }
}
