/*
 * Shows themed dialogs for ATE preferences. A dialog request goes to the hosting activity if it
 * handles them. Otherwise a new ATE dialog fragment is shown, or the default
 * PreferenceFragmentCompat handling runs.
 */
package net.pv.appthemehelper.common.prefs.supportv7;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import net.pv.appthemehelper.common.prefs.supportv7.dialogs.ATEListPreferenceDialogFragmentCompat;
import net.pv.appthemehelper.common.prefs.supportv7.dialogs.ATEPreferenceDialogFragment;

public abstract class ATEPreferenceFragmentCompat extends PreferenceFragmentCompat {

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // An activity implementing OnPreferenceDisplayDialogCallback takes over, and no dialog is shown here.
        if (this.getActivity() instanceof PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) {
            ((PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback) this.getActivity()).onPreferenceDisplayDialog(this, preference);
            return;
        } else if (this.getFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") == null) {
            ATEPreferenceDialogFragment fragment = null;
            // ATEListPreference is tested before ATEDialogPreference, so the list dialog wins for
            // a preference that is both.
            if (preference instanceof ATEListPreference) {
                fragment = new ATEListPreferenceDialogFragmentCompat();
                Bundle listArguments = new Bundle(1);
                // The dialog gets the preference key under "key".
                listArguments.putString("key", preference.getKey());
                fragment.setArguments(listArguments);
            } else if (preference instanceof ATEDialogPreference) {
                fragment = new ATEPreferenceDialogFragment();
                Bundle dialogArguments = new Bundle(1);
                dialogArguments.putString("key", preference.getKey());
                fragment.setArguments(dialogArguments);
            }

            if (fragment != null) {
                // Targets this fragment with request code 0 before showing it under the tag
                // checked above.
                fragment.setTargetFragment(this, 0);
                fragment.show(this.getFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
                return;
            }
        }

        // Reached for preference types other than the two ATE ones, or when a tagged dialog
        // already exists.
        super.onDisplayPreferenceDialog(preference);
    }
}
