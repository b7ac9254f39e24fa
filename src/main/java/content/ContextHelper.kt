package content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat

/**
 * Starts an activity with its options (ContextCompat).
 */
object ContextHelper {
    @JvmStatic
    fun startActivity(context: Context, intent: Intent, options: Bundle?) = ContextCompat.startActivity(context, intent, options)
}
