package bundles

import android.os.Bundle

/**
 * Told of a bundle of values.
 */
fun interface BundleListener {
    fun onBundle(bundle: Bundle)
}
