package pe

import android.app.Activity
import android.content.Context
import android.os.Build

/**
 * The app's small static checks under their shrunk name: A, whether the system asks for the
 * Bluetooth connect permission (Android 12+); B, whether a context can still show views.
 */
object k_2 {
    @JvmStatic
    fun A(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun B(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))
}
