package maxads

import android.content.Context

/**
 * Holds the context the AppLovin MAX placements load with.
 */
class AppLovinHelper private constructor() {
    var context: Context? = null

    companion object {
        private val instance = AppLovinHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
