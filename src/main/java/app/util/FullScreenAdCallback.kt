package app.util

/**
 * Told when a full-screen ad is done: onNextAction once it closed (or could not show).
 */
open class FullScreenAdCallback {
    open fun onNextAction() {}

    open fun onAdFailedToShow() {}
}
