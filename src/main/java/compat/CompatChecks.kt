package compat

import android.app.Activity
import android.content.Context
import android.os.Build

/**
 * The app's small static checks: whether the system asks for the Bluetooth connect permission
 * (Android 12+), and whether a context can still show views.
 */
object CompatChecks {
    @JvmStatic
    fun needsBluetoothConnectPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun canShowViews(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))
}
