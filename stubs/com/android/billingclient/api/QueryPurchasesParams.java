// Stand-in for Play Billing's QueryPurchasesParams, under the names the app uses: Builder(0)
// with field a (the product type), then new QueryPurchasesParams(builder).
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public final String a;

    public QueryPurchasesParams(Builder builder) {
        this.a = builder.a;
    }

    public static class Builder {
        public String a;

        public Builder(int unused) {
        }
    }
}
