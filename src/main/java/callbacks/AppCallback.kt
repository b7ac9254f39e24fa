package callbacks

/**
 * The answer to a prompt the user can close, such as the new-app prompt: cancel is what closing
 * it does.
 */
interface AppCallback {
    fun cancel()
}
