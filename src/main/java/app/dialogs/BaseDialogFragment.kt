package app.dialogs

import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content can be shown anew after what it shows has changed.
 */
open class BaseDialogFragment : DialogFragment() {
    /** Lays the dialog's content out and draws it again. */
    open fun refresh() {
        dialog?.window?.decorView?.let {
            it.requestLayout()
            it.invalidate()
        }
    }
}
