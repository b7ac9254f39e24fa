package app.ui

import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Base of a text field's end icon: which icon, its description and click, whether it shows as
 * checked, and what it does as the field changes.
 */
abstract class EndIconDelegate(@JvmField val textInputLayout: TextInputLayout) {
    abstract fun refresh()

    abstract fun getContentDescriptionResId(): Int

    abstract fun getIconResId(): Int

    abstract fun getOnIconClickListener(): View.OnClickListener

    abstract fun isIconTintable(): Boolean

    /** Whether the icon shows as checked. */
    abstract fun isIconChecked(): Boolean

    abstract fun setEditText(editText: EditText?)

    abstract fun onInputTypeChanged()

    abstract fun onEditTextDetached()

    /** Shows the icon checked or not, as [isIconChecked] says, and redraws it. */
    fun refreshIconState() {
        val icon = textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        (icon as? Checkable)?.isChecked = isIconChecked()
        textInputLayout.refreshEndIconDrawableState()
    }
}
