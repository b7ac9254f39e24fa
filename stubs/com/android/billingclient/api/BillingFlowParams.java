// Stand-in for Play Billing's BillingFlowParams (no registry here serves Play Billing): the
// product a purchase flow is for, by id and type.
package com.android.billingclient.api;

public class BillingFlowParams {
    public final String sku;
    public final String type;

    private BillingFlowParams(Builder builder) {
        this.sku = builder.sku;
        this.type = builder.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String sku;
        private String type;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}
