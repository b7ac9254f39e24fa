// Stand-in for Play Billing's QueryProductDetailsParams, under the names the app uses: the
// Builder(0) / a(list) / new QueryProductDetailsParams(builder) and Product.Builder(0) with
// fields a (product id) and b (product type).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    public final List<Product> a;

    public QueryProductDetailsParams(Builder builder) {
        this.a = new ArrayList<>(builder.products);
    }

    public static class Builder {
        private final List<Product> products = new ArrayList<>();

        public Builder(int unused) {
        }

        public Builder a(List<Product> productList) {
            products.clear();
            products.addAll(productList);
            return this;
        }
    }

    public static class Product {
        public final String a;
        public final String b;

        public Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class Builder {
            public String a;
            public String b;

            public Builder(int unused) {
            }
        }
    }
}
