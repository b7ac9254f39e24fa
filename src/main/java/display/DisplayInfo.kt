package display

import android.view.WindowManager

/**
 * The screen density and window manager, read once when the SDK is set up.
 */
object DisplayInfo {
    @JvmStatic
    var density: Float = 1f

    @JvmStatic
    var windowManager: WindowManager? = null
}
