package net.pv.appthemehelper.common.prefs.supportv7

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

/**
 * A list preference whose dialog follows the app's theme.
 */
class ATEListPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListPreference(context, attrs)
