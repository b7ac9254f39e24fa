package net.pv.appthemehelper.common.prefs.supportv7.dialogs

import android.content.DialogInterface
import androidx.preference.ListPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The themed dialog of an ATE list preference: a tap on an entry chooses it and closes the
 * dialog; the choice is stored when the preference's change listener accepts it.
 */
class ATEListPreferenceDialogFragmentCompat : ATEPreferenceDialogFragment() {
    private var clickedIndex = -1

    override fun onPrepareDialogBuilder(builder: MaterialAlertDialogBuilder) {
        val list = preference as ListPreference
        clickedIndex = list.findIndexOfValue(list.value)
        builder.setSingleChoiceItems(list.entries, clickedIndex) { dialog, which ->
            clickedIndex = which
            onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            dialog.dismiss()
        }
        builder.setPositiveButton(null, null)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        val list = preference as ListPreference
        if (positiveResult && clickedIndex >= 0) {
            val value = list.entryValues[clickedIndex].toString()
            if (list.callChangeListener(value)) {
                list.value = value
            }
        }
    }
}
