package net.pv.appthemehelper.common.prefs.supportv7.dialogs

/**
 * The themed dialog of an ATE list preference.
 */
class ATEListPreferenceDialogFragmentCompat : ATEPreferenceDialogFragment()
