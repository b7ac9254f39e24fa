package remoteconfig

/**
 * Told when a remote-config load has completed, whether or not it succeeded.
 */
fun interface RemoteCompleteCallback {
    fun onComplete()
}
