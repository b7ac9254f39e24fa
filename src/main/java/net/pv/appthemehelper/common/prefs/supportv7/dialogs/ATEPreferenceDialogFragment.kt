package net.pv.appthemehelper.common.prefs.supportv7.dialogs

import androidx.fragment.app.DialogFragment

/**
 * The themed dialog of an ATE preference; its "key" argument names the preference.
 */
open class ATEPreferenceDialogFragment : DialogFragment()
