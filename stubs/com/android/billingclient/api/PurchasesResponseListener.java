// Stand-in for Play Billing's PurchasesResponseListener, under the name the app uses: b gets the
// owned purchases of a query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void b(BillingResult billingResult, List<Purchase> purchases);
}
