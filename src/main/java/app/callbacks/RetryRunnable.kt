package app.callbacks

import app.billing.BillingManager

/**
 * Posted while the app waits for the purchase check: when it runs, the wait ends without the
 * answer and the callback is told. A finished check removes it first.
 */
class RetryRunnable(val manager: BillingManager) : Runnable {
    override fun run() {
        if (manager.awaitingVerification) {
            manager.awaitingVerification = false
            manager.callback?.onVerificationFinished()
        }
    }
}
