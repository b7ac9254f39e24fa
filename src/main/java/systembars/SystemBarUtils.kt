package systembars

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The status and navigation bars around a screen.
 */
object SystemBarUtils {
    @JvmStatic
    fun hideStatusBar(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).hide(WindowInsetsCompat.Type.statusBars())
    }

    /** Lets the screen's content reach under the system bars. */
    @JvmStatic
    fun setDrawBehindSystemBars(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
