package compat

import android.os.Bundle
import android.os.IBinder
import androidx.core.app.BundleCompat

/**
 * Puts a binder into a bundle (BundleCompat): a null binder still sets the key.
 */
object BundleHelper {
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String, binder: IBinder?) = BundleCompat.putBinder(bundle, key, binder)
}
