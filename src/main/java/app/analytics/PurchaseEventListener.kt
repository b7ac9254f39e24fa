package app.analytics

import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener

/**
 * Logs how sending a purchase event for a product ended.
 */
class PurchaseEventListener(val productId: String) : AppsFlyerRequestListener {
    override fun onSuccess() {
        Log.d("PurchaseEG", "af_purchase sent: $productId")
    }

    override fun onError(code: Int, message: String) {
        Log.d("PurchaseEG", "af_purchase failed: $productId $code $message")
    }
}
