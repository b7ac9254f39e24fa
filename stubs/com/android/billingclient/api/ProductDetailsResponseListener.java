// Stand-in for Play Billing's ProductDetailsResponseListener, under the name the app uses: a gets
// the details of the queried products.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void a(ArrayList productDetailsList);
}
