/*
 * Singleton that keeps the Play Billing client state for the app. When setup first finishes,
 * billingStateListener starts the owned-purchase checks (InAppPurchasesListener and
 * SubsPurchasesListener), and after a successful setup it fills the product-detail lists and maps.
 * purchaseListener handles new purchases: it stores the remove-ads flag, logs an af_purchase event
 * to AppsFlyer and acknowledges purchases the JSON marks as not yet acknowledged.
 * setBillingCallback waits on verificationDone, which the purchase checks set, with a timeout
 * posted on the main looper. inAppProducts and subsProducts have to be set before setup finishes,
 * because the setup listener reads their sizes.
 */
package app.billing;

import app.analytics.AnalyticsHelper;
import app.analytics.PurchaseEventListener;
import app.billing.ack.AppHelpers;
import app.billing.callback.BillingCallback;
import app.callbacks.RetryRunnable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.config.Prefs;

public final class BillingManager {

    /**
     * Filled lazily by getInstance; nothing in this class resets it.
     */
    @SuppressLint("StaticFieldLeak")
    public static BillingManager instance;

    public BillingClient billingClient;
    public BillingCallback callback;
    public Handler handler;
    public RetryRunnable retryRunnable;
    /**
     * Set true after the first setup callback, whatever its result, so the owned-purchase queries
     * run at most once.
     */
    public Boolean queried = false;
    public final String productId = "";
    public List<ProductDetails> inAppDetails;
    public List<ProductDetails> subsDetails;
    /**
     * Both maps are keyed by productDetails.c and filled from each successful details response.
     * They are never cleared, so entries from an earlier response stay.
     */
    public final HashMap inAppDetailsById = new HashMap<>();
    public final HashMap subsDetailsById = new HashMap<>();
    public ArrayList<QueryProductDetailsParams.Product> inAppProducts;
    public ArrayList<QueryProductDetailsParams.Product> subsProducts;
    /**
     * True after a setup result of 0, and false again once f() is called on billingStateListener.
     */
    public boolean connected;
    /**
     * True while a callback passed to setBillingCallback is waiting. The wrapped callback resets
     * it, and that reset is what stops the callback from being told twice.
     */
    public boolean awaitingVerification = false;
    /**
     * Set by the purchase checks whatever their result, so a later setBillingCallback answers at
     * once.
     */
    public boolean verificationDone = false;
    public boolean subsPurchased = false;
    /**
     * Holds the PurchasedSkus entries kept by SubsPurchasesListener; an entry is replaced when a
     * matching subscription product shows up again.
     */
    public final ArrayList purchasedSubs = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();
    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void c(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
            Log.e("PurchaseEG", "onPurchasesUpdated code: " + billingResult.a );
            // Purchases are processed only when billingResult.a is 0 and a list is given, and each
            // purchase in the list goes through the same steps.
            if (billingResult.a == 0 && list != null) {
                for (Purchase purchase: list) {
                    purchase.a();
                    // Stores the remove-ads flag before any analytics or acknowledgement work is
                    // done for this purchase.
                    BillingManager.this.storeRemovedAds(purchase);
                    double amount = 0.0;
                    String currency = "";

                    // amount and currency keep 0.0 and the empty string unless subsDetailsById has
                    // details under productId. In that case both come from the last pricing phase
                    // of the last offer in productDetails.g, and an empty offer or phase list
                    // would throw from get(-1).
                    ProductDetails productDetails = (ProductDetails) BillingManager.this.subsDetailsById.get(BillingManager.this.productId);
                    if (productDetails != null) {
                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.g;
                        ProductDetails.SubscriptionOfferDetails offerDetails = subscriptionOfferDetails.get(subscriptionOfferDetails.size() - 1);
                        ArrayList<ProductDetails.PricingPhase> phases = offerDetails.a.a;
                        ProductDetails.PricingPhase lastPhase = phases.get(phases.size() - 1);
                        amount = lastPhase.a;
                    }

                    // The same lookup is made again to read lastPhase.b into currency.
                    productDetails = (ProductDetails) BillingManager.this.subsDetailsById.get(BillingManager.this.productId);
                    if (productDetails != null) {
                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.g;
                        ProductDetails.SubscriptionOfferDetails offerDetails = subscriptionOfferDetails.get(subscriptionOfferDetails.size() - 1);
                        ArrayList<ProductDetails.PricingPhase> phases = offerDetails.a.a;
                        ProductDetails.PricingPhase lastPhase = phases.get(phases.size() - 1);
                        currency = lastPhase.b;
                    }

                    // Report the subscription purchase to AppsFlyer
                    if (AnalyticsHelper.instance == null) {
                        AnalyticsHelper.instance = new AnalyticsHelper();
                    }
                    HashMap<String, Object> eventValues = new HashMap<>();
                    // Revenue is sent as a float, narrowed from the double amount.
                    eventValues.put("af_revenue", (float) amount);
                    eventValues.put("af_content_id", BillingManager.this.productId);
                    eventValues.put("af_currency", currency);
                    eventValues.put("af_content_type", "subs");
                    // logEvent gets no Context here, only the event name, the values and a
                    // PurchaseEventListener built with productId.
                    AppsFlyerLib.getInstance().logEvent(null, "af_purchase", eventValues, new PurchaseEventListener(BillingManager.this.productId));

                    JSONObject purchaseJson = purchase.c;
                    // A missing purchaseState counts as 1. Every state except 4, which
                    // SubsPurchasesListener logs as pending, goes on to acknowledgement.
                    int purchaseState = purchaseJson.optInt("purchaseState", 1);
                    if ((purchaseState != 4 ? 1 : 2) == 1) {
                        new AcknowledgePurchaseParams.Builder(0);
                        // The token is read from "token" when that key is present, and from
                        // "purchaseToken" otherwise.
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams(0);
                        acknowledgeParams.a = purchaseToken;

                        // Check if already acknowledged
                        if (!purchaseJson.optBoolean("acknowledged", true)) {
                            // The acknowledgement result goes to an AppHelpers listener.
                            BillingManager.this.billingClient.a(acknowledgeParams, new AppHelpers());
                        }

                    }
                }
            } else if (billingResult.a == 1) {
                // Handle an error caused by a user cancelling the purchase flow.
                String message = "onPurchasesUpdated:USER_CANCELED ";

                Log.d("PurchaseEG", message);
            } else {
                // Handle any other error codes.
                String message = "onPurchasesUpdated:... ";

                Log.d("PurchaseEG", message);
            }
        }
    };

    public final BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void e(@NonNull BillingResult billingResult) {

            Log.d("PurchaseEG", "onBillingSetupFinished:  " + billingResult.a);
            // Owned purchases are queried only on the first setup callback, even when that setup
            // failed. Each query result goes to its own listener.
            if (!BillingManager.this.queried) {
                // subsProducts has to be set before setup finishes, because its size is read here.
                Log.d("PurchaseEG", "isPurchased : " + BillingManager.this.subsProducts.size());
                if (BillingManager.this.inAppProducts != null) {
                    QueryPurchasesParams.Builder builder = new QueryPurchasesParams.Builder(0);
                    builder.a = "inapp";
                    billingClient.f(new QueryPurchasesParams(builder), new InAppPurchasesListener(BillingManager.this));
                }
                if (BillingManager.this.subsProducts != null) {
                    QueryPurchasesParams.Builder builder = new QueryPurchasesParams.Builder(0);
                    builder.a = "subs";
                    billingClient.f(new QueryPurchasesParams(builder), new SubsPurchasesListener(BillingManager.this));
                }
            }
            // Set even after a failed setup, so a later setup callback does not query owned
            // purchases again.
            BillingManager.this.queried = true;
            // Product details are queried only after a result of 0. inAppProducts and subsProducts
            // must be non-null here because their sizes are read, and an empty list skips its
            // query.
            if (billingResult.a == 0) {
                BillingManager.this.connected = true;
                // Both details listeners use str as their log tag.
                String str = "PurchaseEG";
                if (BillingManager.this.inAppProducts.size() > 0) {
                    QueryProductDetailsParams.Builder builder = new QueryProductDetailsParams.Builder(0);
                    builder.a(BillingManager.this.inAppProducts);
                    QueryProductDetailsParams params = new QueryProductDetailsParams(builder);
                    BillingManager.this.billingClient.e(params, new ProductDetailsResponseListener() {
                        @Override
                        public void a(@NonNull ArrayList productDetailsList) {
                            Log.d(str, "onSkuINAPDetailsResponse: " + productDetailsList.size());
                            // The list is replaced whole, but the map below only gains or
                            // overwrites entries.
                            BillingManager.this.inAppDetails = productDetailsList;

                            for (ProductDetails productDetails : (ArrayList<ProductDetails>) productDetailsList) {
                                BillingManager.this.inAppDetailsById.put(productDetails.c, productDetails);
                            }
                        }

                    });
                }

                // The subscription details query works the same way as the in-app one and fills
                // subsDetails and subsDetailsById.
                if (BillingManager.this.subsProducts.size() > 0) {
                    QueryProductDetailsParams.Builder builder = new QueryProductDetailsParams.Builder(0);
                    builder.a(BillingManager.this.subsProducts);
                    QueryProductDetailsParams params = new QueryProductDetailsParams(builder);
                    BillingManager.this.billingClient.e(params, new ProductDetailsResponseListener() {
                        @Override
                        public void a(@NonNull ArrayList productDetailsList) {
                            Log.d(str, "onSkuSubsDetailsResponse: " + productDetailsList.size());
                            BillingManager.this.subsDetails = productDetailsList;

                            for (ProductDetails productDetails : (ArrayList<ProductDetails>) productDetailsList) {
                                BillingManager.this.subsDetailsById.put(productDetails.c, productDetails);
                            }
                        }
                    });
                }

            } else if (billingResult.a == 2 || billingResult.a == 6) {
                String message = "onBillingSetupFinished:ERROR ";
                Log.e("PurchaseEG", message);
            }
        }

        @Override
        public void f() {
            BillingManager.this.connected = false;
        }
    };

    public BillingManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance after.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Opens Play's purchase flow for an in-app product; how it ends reaches purchaseListener.
     */
    public void launchPurchase(Activity activity, String productId) {
        // Builds the flow for the "inapp" type only; the launch result is logged and not otherwise
        // used.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(productId).setType("inapp").build();
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        Log.d("PurchaseEG", "launchBillingFlow code: " + result.a);
    }

    /**
     * An owned, not pending purchase of one of the in-app products (remove ads) is stored as
     * REMOVED_ADS, which every ad placement reads.
     */
    public void storeRemovedAds(Purchase purchase) {
        // Nothing is stored for state 4, or before inAppProducts is set. The flag is only ever set
        // to true here and is never cleared.
        if (purchase.c.optInt("purchaseState", 1) == 4 || inAppProducts == null) {
            return;
        }
        // Stops at the first in-app product whose product.a is found in the list from
        // purchase.a().
        for (QueryProductDetailsParams.Product product : inAppProducts) {
            if (purchase.a().contains(product.a)) {
                Prefs.putBoolean("REMOVED_ADS", true);
                return;
            }
        }
    }

    /**
     * Tells the callback once the owned purchases have been checked: at once when they already
     * are, else when the check ends or, at the latest, after timeoutMillis (RetryRunnable). It is
     * told once: the in-app and the subscription checks both tell a waiting callback.
     */
    public void setBillingCallback(BillingCallback callback, long timeoutMillis) {
        // The stored wrapper clears awaitingVerification before it forwards the call. Whichever
        // purchase check ends second then finds nothing waiting and does not call again.
        this.callback = () -> {
            awaitingVerification = false;
            callback.onVerificationFinished();
        };
        // When verification is already done, the caller's callback runs directly and no timer is
        // posted; the wrapper is still stored.
        if (verificationDone) {
            callback.onVerificationFinished();
            return;
        }
        awaitingVerification = true;
        // The handler and runnable are kept in fields so a purchase check that finishes first can
        // remove the timer.
        handler = new Handler(Looper.getMainLooper());
        retryRunnable = new RetryRunnable(this);
        handler.postDelayed(retryRunnable, timeoutMillis);
    }

    /**
     * Wraps each id as a Product of the given type for a details query. An empty ids list gives an
     * empty result. A null id, or a type that is null or "first_party", throws
     * IllegalArgumentException; for example, type "subs" with ids ["a", null] fails on the second
     * id.
     */
    public static ArrayList<QueryProductDetailsParams.Product> buildProducts(String type, ArrayList ids) {
        ArrayList products = new ArrayList();

        for (String identifier : (ArrayList<String>) ids) {
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder(0);
            productBuilder.a = identifier;
            productBuilder.b = type;
            if ("first_party".equals(type)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (productBuilder.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }

            products.add(new QueryProductDetailsParams.Product(productBuilder));
        }

        return products;
    }


}
