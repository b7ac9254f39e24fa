/*
 * Counts activities that have started and not yet stopped. Each start adds one and each stop takes
 * one away. The app counts as in the foreground while the count is above zero, and the other
 * callbacks do nothing.
 */
package tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities, so the SDK knows whether the app is in the foreground.
 */
class ActivityMonitor private constructor() : Application.ActivityLifecycleCallbacks {
    var startedCount = 0
        private set

    val isForeground: Boolean
        get() = startedCount > 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Never goes below zero: a stop with no counted start leaves the count at 0.
        if (startedCount > 0) startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        val instance = ActivityMonitor()
    }
}
