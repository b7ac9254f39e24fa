package app.billing.ack

/**
 * Makes a new, empty cache on every call.
 */
interface CacheSupplier {
    fun createCache(): Any
}
