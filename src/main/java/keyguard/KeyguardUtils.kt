package keyguard

import android.app.Activity
import android.app.KeyguardManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The keyguard (lock screen) of the device.
 */
object KeyguardUtils {
    /** Asks the system to dismiss the keyguard over [activity]; the user may still have to unlock. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun dismissKeyguard(keyguardManager: KeyguardManager, activity: Activity) {
        keyguardManager.requestDismissKeyguard(activity, null)
    }
}
