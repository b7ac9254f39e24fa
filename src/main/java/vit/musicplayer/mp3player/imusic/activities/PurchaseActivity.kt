package vit.musicplayer.mp3player.imusic.activities

import androidx.appcompat.app.AppCompatActivity
import app.config.Prefs
import purchase.PurchaseClient

/**
 * The remove-ads purchase screen.
 */
class PurchaseActivity : AppCompatActivity() {
    lateinit var billingProcessor: PurchaseClient

    /** A restored remove-ads purchase: ads stay off from now on. */
    fun handleRestoreSuccess() {
        Prefs.putBoolean("REMOVED_ADS", true)
    }
}
