package updater

/**
 * The answer to the update-app prompt: update now, or not.
 */
interface UpdateAppCallback {
    fun cancel()

    fun update()
}
