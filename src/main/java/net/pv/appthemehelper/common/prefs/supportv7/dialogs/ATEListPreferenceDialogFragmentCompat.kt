package net.pv.appthemehelper.common.prefs.supportv7.dialogs

import android.content.DialogInterface

/**
 * The themed dialog of an ATE list preference.
 */
class ATEListPreferenceDialogFragmentCompat : ATEPreferenceDialogFragment(), DialogInterface.OnClickListener {
    /** The button or list entry pressed last. */
    @JvmField
    var whichButtonClicked = DialogInterface.BUTTON_NEGATIVE

    override fun onClick(dialog: DialogInterface?, which: Int) {
        whichButtonClicked = which
    }
}
