package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * ViewBindings.findChildViewById with the id first: the view with the id below the root (not the
 * root itself), or null.
 */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
