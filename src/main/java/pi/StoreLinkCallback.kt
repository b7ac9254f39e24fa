package pi

/**
 * The answer to the new-app dialog: store and open the link, or not.
 */
interface StoreLinkCallback {
    fun run()

    fun cancel()
}
