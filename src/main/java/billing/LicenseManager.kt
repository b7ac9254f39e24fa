/*
 * Creates a PurchaseClient from the license_key string resource and a listener. All four of the
 * listener's callbacks have empty bodies, so purchase, error, restore and ready events cause no
 * action here.
 */
package billing

import android.content.Context
import purchase.PurchaseClient
import vit.musicplayer.mp3player.imusic.R

class LicenseManager(context: Context) {

    val billingProcessor = PurchaseClient(context, context.getString(R.string.license_key), LicenseCallback())

    class LicenseCallback : PurchaseClient.Listener {
        override fun onPurchased(productId: String) {

        }

        override fun onError(i: Int, e: Throwable?) {

        }

        override fun onRestored() {

        }

        override fun onReady() {

        }
    }
}
