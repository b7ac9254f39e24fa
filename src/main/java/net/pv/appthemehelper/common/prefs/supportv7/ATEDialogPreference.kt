package net.pv.appthemehelper.common.prefs.supportv7

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * A dialog preference whose dialog follows the app's theme.
 */
open class ATEDialogPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs)
