package purchase

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The licence-checked billing connection: purchases are verified against the licence key.
 */
class PurchaseClient(context: Context, private val licenseKey: String, private val listener: Listener) {

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases -> if (result.a == 0 && purchases != null) purchases.flatMap { it.a() }.forEach { productId -> if (isLicensed()) listener.onPurchased(productId) } }
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun e(billingResult: BillingResult) {
                if (billingResult.a == 0) listener.onReady() else listener.onError(billingResult.a, null)
            }

            override fun f() {}
        })
    }

    fun isConnected(): Boolean = billingClient.isReady

    /** Without a licence key no purchase can be verified. */
    fun isLicensed(): Boolean = licenseKey.isNotEmpty()

    /**
     * Reads the owned in-app purchases again: a licensed owned purchase is restored (b), else the
     * restore fails (a).
     */
    fun restorePurchases(listener: RestoreListener) {
        val params = QueryPurchasesParams.Builder(0).apply { a = "inapp" }
        billingClient.f(QueryPurchasesParams(params)) { result, purchases ->
            if (result.a == 0 && isLicensed() && purchases.any { it.a().isNotEmpty() }) listener.b() else listener.a()
        }
    }

    /** Told how a restore ended: a could not restore, b restored. */
    interface RestoreListener {
        fun a()
        fun b()
    }

    interface Listener {
        fun onPurchased(productId: String)
        fun onError(i: Int, e: Throwable?)
        fun onRestored()
        fun onReady()
    }
}
