/*
 * Requests a new dispatch of window insets each time a view is attached, so the view receives them
 * after attaching.
 */
package view.state

import android.view.View
import androidx.core.view.ViewCompat

class AttachStateListener : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(view: View) {}
    override fun onViewAttachedToWindow(view: View) {
        ViewCompat.requestApplyInsets(view)
    }
}
