package listeners

import androidx.fragment.app.Fragment
import androidx.preference.Preference
import vit.musicplayer.mp3player.imusic.fragments.settings.AbsSettingsFragment

/**
 * The image download policy preference: a new choice becomes its summary.
 */
class ImagePolicyListener(val kind: Int, val fragment: Fragment, val preference: Preference) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        AbsSettingsFragment.setPreferenceSummary(preference, newValue)
        return true
    }
}
