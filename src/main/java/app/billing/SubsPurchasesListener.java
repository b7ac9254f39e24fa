/*
 * Handles the result of the owned-subscription query that BillingManager's setup listener starts.
 * Each non-pending purchase whose purchase.a() list contains a product.a from subsProducts is
 * recorded in purchasedSubs, replacing any entry for that product, and sets subsPurchased. Then,
 * on success and failure alike, verificationDone is set and a waiting callback is told, with its
 * timeout removed.
 */
package app.billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubsPurchasesListener implements PurchasesResponseListener {
    public final BillingManager manager;
    /**
     * Always true from the constructor, so the callback checks below depend only on callback being
     * set.
     */
    public final boolean enabled;

    public SubsPurchasesListener(BillingManager manager) {
        this.manager = manager;
        this.enabled = true;
    }

    @Override
    public final void b(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

        Log.d("PurchaseEG", "verifyPurchased SUBS  code:" + billingResult.a + " ===   size:" + list.size());
            // Purchases are examined only for a result of 0; both branches end by marking
            // verification done.
            if (billingResult.a == 0) {
                for (Purchase purchase : list) {
                    // subsProducts must be set. Each purchase is checked against every product in
                    // it.
                    for (QueryProductDetailsParams.Product product : this.manager.subsProducts) {
                        if (purchase.a().contains(product.a)) {
                            String packageName = purchase.c.optString("packageName");
                            ArrayList itemList = purchase.a();
                            int purchaseState = purchase.c.optInt("purchaseState", 1);
                            boolean isAutoRenewing = purchase.c.optBoolean("autoRenewing");
                            // State 4 is logged as pending and skipped, and continue moves on to
                            // the next product, not the next purchase.
                            if ((purchaseState != 4 ? 1 : 2) != 1) {
                                Log.d("PurchaseEG", "verifyPurchased SUBS: pending");
                                continue;
                            }

                            PurchasedSkus item2 = new PurchasedSkus(itemList);
                            BillingManager itemManager = this.manager;

                            // An existing entry whose skus include this product is swapped for the
                            // new one; otherwise the new one is appended. For example, with
                            // [A(s1), B(s2)], a new s1 purchase leaves [B(s2), new(s1)].
                            Iterator itemIterator = itemManager.purchasedSubs.iterator();

                            boolean itemUpdated = false;
                            while (itemIterator.hasNext()) {
                                PurchasedSkus item = (PurchasedSkus) itemIterator.next();
                                if (item.skus.contains(product.a)) {

                                    itemManager.purchasedSubs.remove(item);
                                    itemManager.purchasedSubs.add(item2);
                                    itemUpdated = true;
                                    // Breaking right after remove keeps the iterator from being
                                    // advanced over a changed list.
                                    break;
                                }

                            }
                            if (!itemUpdated) {
                                itemManager.purchasedSubs.add(item2);
                            }
                            Log.d("PurchaseEG", "verifyPurchased SUBS: true");
                            this.manager.subsPurchased = true;
                        }
                    }
                }
                // Set even when nothing matched, so later setBillingCallback calls return at once.
                this.manager.verificationDone = true;
                if (this.manager.awaitingVerification) {
                    // callback is the wrapper from setBillingCallback, which clears
                    // awaitingVerification. Removing retryRunnable stops the timeout from calling
                    // it a second time.
                    if (this.manager.callback != null && this.enabled) {
                        this.manager.callback.onVerificationFinished();
                        if (this.manager.handler != null && this.manager.retryRunnable != null) {
                            this.manager.handler.removeCallbacks(this.manager.retryRunnable);
                        }
                    }
                }
            } else {
                // A failed query still counts as done and releases a waiting callback the same
                // way.
                this.manager.verificationDone = true;
                if (this.manager.awaitingVerification) {
                    if (this.manager.callback != null && this.enabled) {
                        this.manager.callback.onVerificationFinished();
                        if (this.manager.handler != null && this.manager.retryRunnable != null) {
                            this.manager.handler.removeCallbacks(this.manager.retryRunnable);
                        }
                    }
                }

            }

    }


}
