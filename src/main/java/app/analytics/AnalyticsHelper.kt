package app.analytics

/**
 * The purchase analytics holder, made once before the first purchase event.
 */
class AnalyticsHelper {
    companion object {
        @JvmField
        var instance: AnalyticsHelper? = null
    }
}
