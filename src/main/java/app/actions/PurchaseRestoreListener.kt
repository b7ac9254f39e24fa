/*
 * Routes PurchaseClient restore results to PurchaseActivity: a() shows a could-not-restore toast,
 * b() hands off to handleRestoreSuccess.
 */
package app.actions

import app.billing.ack.AppHelpers
import purchase.PurchaseClient
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.PurchaseActivity

class PurchaseRestoreListener(private val activity: PurchaseActivity) :
    PurchaseClient.RestoreListener {
    /**
     * Failure path: only informs the user, changing no state here.
     */
    override fun a() {
        AppHelpers.showToast(R.string.could_not_restore_purchase, activity, 0)
    }

    override fun b() {
        activity.handleRestoreSuccess()
    }
}
