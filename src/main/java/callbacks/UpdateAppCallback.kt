package callbacks

/**
 * The answer to the update-app dialog: open the link, or not. It is the update prompt's
 * updater.UpdateAppCallback, whose update is run.
 */
interface UpdateAppCallback : updater.UpdateAppCallback {
    fun run()

    override fun cancel()

    override fun update() = run()
}
