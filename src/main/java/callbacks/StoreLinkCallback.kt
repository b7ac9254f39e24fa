package callbacks

/**
 * The answer to the new-app dialog: store and open the link, or not.
 */
interface StoreLinkCallback : AppCallback {
    fun run()

    override fun cancel()
}
