package bundles

/**
 * Passes the bundles it is given on to its [listener].
 */
class BundleRelay(@JvmField var listener: BundleListener)
