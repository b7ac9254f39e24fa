package vit.musicplayer.mp3player.imusic.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingManager
import app.config.Prefs
import app.ui.ActionClickListener
import purchase.PurchaseClient
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R

/**
 * The remove-ads purchase screen: buys the remove-ads product through the app's billing and
 * restores an earlier purchase through the licence-checked client.
 */
class PurchaseActivity : AppCompatActivity() {
    lateinit var billingProcessor: PurchaseClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        billingProcessor = (application as App).billingManager.billingProcessor
        findViewById<View>(R.id.btnBuy)!!.setOnClickListener {
            BillingManager.getInstance().launchPurchase(this, getString(R.string.id_remove_ads))
        }
        findViewById<View>(R.id.btnRestore)!!.setOnClickListener(ActionClickListener(this, 2))
    }

    /** A restored remove-ads purchase: ads stay off from now on. */
    fun handleRestoreSuccess() {
        Prefs.putBoolean("REMOVED_ADS", true)
    }
}
