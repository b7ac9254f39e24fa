package net.pv.appthemehelper.common.prefs.supportv7.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.preference.DialogPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The themed dialog of an ATE preference; its "key" argument names the preference, which the
 * target fragment finds. A positive close hands the result to onDialogClosed(true).
 */
open class ATEPreferenceDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    /** The button or list entry pressed last. */
    @JvmField
    var whichButtonClicked = DialogInterface.BUTTON_NEGATIVE

    @Suppress("DEPRECATION")
    val preference: DialogPreference
        get() = (targetFragment as DialogPreference.TargetFragment).findPreference(requireArguments().getString("key")!!)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preference = preference
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(preference.dialogTitle ?: preference.title)
            .setPositiveButton(preference.positiveButtonText, this)
            .setNegativeButton(preference.negativeButtonText, this)
        onPrepareDialogBuilder(builder)
        return builder.create()
    }

    open fun onPrepareDialogBuilder(builder: MaterialAlertDialogBuilder) {
        builder.setMessage(preference.dialogMessage)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        whichButtonClicked = which
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val positiveResult = whichButtonClicked == DialogInterface.BUTTON_POSITIVE
        // A dialog closes once: a later dismissal (the screen going away) hands on nothing.
        whichButtonClicked = DialogInterface.BUTTON_NEGATIVE
        onDialogClosed(positiveResult)
    }

    open fun onDialogClosed(positiveResult: Boolean) {
    }
}
