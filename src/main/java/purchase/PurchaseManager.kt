package purchase

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The app's billing connection and the products it sells.
 */
class PurchaseManager private constructor() {
    var billingClient: BillingClient? = null
    var inAppProducts: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
    var subscriptionProducts: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
    var connected = false

    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, _ ->
        Log.d("PurchaseEG", "onPurchasesUpdated code: " + billingResult.a)
    }

    val billingClientStateListener = object : BillingClientStateListener {
        override fun e(billingResult: BillingResult) {
            connected = billingResult.a == 0
        }

        override fun f() {
            connected = false
        }
    }

    companion object {
        private var instance: PurchaseManager? = null

        @JvmStatic
        fun getInstance(): PurchaseManager = instance ?: PurchaseManager().also { instance = it }

        @JvmStatic
        fun buildProductList(type: String, ids: List<String>): ArrayList<QueryProductDetailsParams.Product> =
            ids.mapTo(ArrayList()) { id ->
                val builder = QueryProductDetailsParams.Product.Builder(0)
                builder.a = id
                builder.b = type
                QueryProductDetailsParams.Product(builder)
            }
    }
}
