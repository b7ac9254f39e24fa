package compat

import android.content.Intent

/**
 * The last step of building a text share (as ShareCompat's builder does): no clip data and no
 * read grant, so only the text is shared.
 */
object IntentHelper {
    @JvmStatic
    fun prepareForShare(intent: Intent) {
        intent.clipData = null
        intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
    }
}
