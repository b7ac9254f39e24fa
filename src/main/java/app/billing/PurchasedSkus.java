/*
 * Holds the list from one owned subscription purchase, as stored in BillingManager.purchasedSubs.
 */
package app.billing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PurchasedSkus {
    @NonNull
    public final List<String> skus;

    public PurchasedSkus(@NonNull ArrayList skus) {
        this.skus = skus;
    }
}
