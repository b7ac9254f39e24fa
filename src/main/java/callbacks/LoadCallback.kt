package callbacks

/**
 * Told when a native ad has loaded.
 */
interface LoadCallback {
    fun onLoaded()
}
