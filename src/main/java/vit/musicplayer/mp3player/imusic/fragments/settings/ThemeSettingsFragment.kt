package vit.musicplayer.mp3player.imusic.fragments.settings

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import app.callbacks.CallbackAdapter
import app.callbacks.TaskCallback
import app.splash.UiCallback
import app.ui.callbacks.ListenerAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import common.CompatUtil
import vit.musicplayer.mp3player.imusic.R

/**
 * The theme settings page: theme, accent colour, desaturated and Material You colours, and
 * coloured app shortcuts, each handled by its change listener.
 */
class ThemeSettingsFragment : AbsSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_general)
    }

    override fun setupPreferences() {
        findPreference<Preference>("general_theme")?.onPreferenceChangeListener = TaskCallback(this, 0)
        findPreference<Preference>("desaturated_color")?.onPreferenceChangeListener = CallbackAdapter(this, 0)
        findPreference<Preference>("material_you")?.apply {
            isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            onPreferenceChangeListener = UiCallback(this@ThemeSettingsFragment, 0)
        }
        findPreference<Preference>("colored_app_shortcuts")?.onPreferenceChangeListener = ListenerAdapter(this, 0)
        findPreference<Preference>("accent_color")?.setOnPreferenceClickListener {
            showAccentChooser()
            true
        }
    }

    /** The colour grid, with a custom ARGB page; the chosen colour becomes the accent. */
    private fun showAccentChooser() {
        val prefs = CompatUtil.prefs(requireContext())
        MaterialDialog(requireContext()).show {
            title(R.string.accent_color)
            colorChooser(ACCENT_COLORS, initialSelection = prefs.getInt("accent_color", ACCENT_COLORS[0]), allowCustomArgb = true) { _, color ->
                prefs.edit().putInt("accent_color", color)
                    .putLong("values_changed", System.currentTimeMillis()).putBoolean("is_configured", true).apply()
                recreateActivity()
            }
            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }
    }

    /** The theme was changed: the screen is recreated in the new theme. */
    fun onThemeChanged() {
        recreateActivity()
    }

    companion object {
        /** Material accent colours: red, pink, purple, indigo, blue, cyan, teal, green, amber, orange. */
        val ACCENT_COLORS = intArrayOf(
            Color.parseColor("#FF1744"), Color.parseColor("#F50057"), Color.parseColor("#D500F9"),
            Color.parseColor("#3D5AFE"), Color.parseColor("#2979FF"), Color.parseColor("#00E5FF"),
            Color.parseColor("#1DE9B6"), Color.parseColor("#00E676"), Color.parseColor("#FFC400"),
            Color.parseColor("#FF9100"),
        )
    }
}
