package app.billing.callback

/**
 * Told when the owned purchases have been checked.
 */
interface BillingCallback {
    fun onVerificationFinished()
}
