package app.callback

/**
 * The action to go on with after an ad.
 */
interface NextActionCallback {
    fun proceed()
}
