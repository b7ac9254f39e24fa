/*
 * Holds one shared, settable Context, which is null until something sets it.
 */
package tracker

import android.content.Context

class ContextHolder private constructor() {
    var context: Context? = null

    companion object {
        @JvmStatic
        val instance = ContextHolder()
    }
}
