// Stand-in for Play Billing's ProductDetails, under the names the app reads: c the product id,
// g the subscription offers; an offer's a holds its pricing phases (a the list), a phase's a is
// the price in micros and b the currency code.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class ProductDetails {
    public final String c;
    public final List<SubscriptionOfferDetails> g;

    public ProductDetails(String productId, List<SubscriptionOfferDetails> offers) {
        this.c = productId;
        this.g = offers;
    }

    public static class SubscriptionOfferDetails {
        public final PricingPhases a;

        public SubscriptionOfferDetails(PricingPhases pricingPhases) {
            this.a = pricingPhases;
        }
    }

    public static class PricingPhases {
        public final ArrayList<PricingPhase> a;

        public PricingPhases(ArrayList<PricingPhase> phases) {
            this.a = phases;
        }
    }

    public static class PricingPhase {
        public final long a;
        public final String b;

        public PricingPhase(long priceAmountMicros, String priceCurrencyCode) {
            this.a = priceAmountMicros;
            this.b = priceCurrencyCode;
        }
    }
}
