package theming

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

/**
 * The Material You colours (Android 12 and later) on every screen the app opens.
 */
object ColorTheming {
    /** Lays the options' theme overlay over each screen as it is created. */
    class LifecycleCallbacks(private val options: ColorThemingOptions) : Application.ActivityLifecycleCallbacks {
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.theme.applyStyle(options.themeOverlay, true)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
