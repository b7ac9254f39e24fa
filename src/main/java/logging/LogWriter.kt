package logging

import android.util.Log

/**
 * Writes the copied SDK code's error reports to the log: level 0 as an error, others as warnings.
 */
object LogWriter {
    @JvmStatic
    fun log(report: Boolean, message: String, level: Int, type: Int) {
        if (report) {
            Log.println(if (level == 0) Log.ERROR else Log.WARN, "AppLog", message)
        }
    }
}
