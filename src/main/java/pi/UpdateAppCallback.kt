package pi

/**
 * The answer to the update-app dialog: open the link, or not.
 */
interface UpdateAppCallback {
    fun run()

    fun cancel()
}
