package app.util.sdk

import android.os.Environment
import android.util.Log

/**
 * Helpers of the copied SDK code.
 */
object SdkUtils {
    /** Logs an SDK crash before it is saved as a report. */
    @JvmStatic
    fun logException(e: Throwable) {
        Log.e("SdkCrash", "Crash in SDK code", e)
    }

    /** The root of the device's shared storage. */
    @JvmStatic
    fun getStorageRoot(): String = Environment.getExternalStorageDirectory().absolutePath
}
