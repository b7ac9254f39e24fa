package app.util.sdk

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
}
