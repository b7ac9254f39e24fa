// Stand-in for Play Billing's PurchasesUpdatedListener; c is onPurchasesUpdated.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void c(BillingResult billingResult, List<Purchase> purchases);
}
