package datachange

/**
 * Told that a feature's setting is known: whether it is enabled.
 */
interface DataChangeListener {
    fun onCompleted(enabled: Boolean)
}
