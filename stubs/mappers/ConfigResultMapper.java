// Stand-in for Firebase Remote Config's internals (Firebase is not rebuilt), under the name the
// app's copies of its code use: the step after a config was activated: on success the
// fetched config is cleared and the answer is true. The shrinker merged the app's
// Bluetooth-playback preference listener (kind 8) into the same class: switching it on asks for
// the Bluetooth connect permission when it is not granted.
package mappers;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import config.ConfigRepository;
import configmodel.ConfigEntry;

public final class ConfigResultMapper implements Continuation<ConfigEntry, Boolean>, Preference.OnPreferenceChangeListener {
    public final ConfigRepository repository;
    public final Fragment fragment;
    public final int kind;

    public ConfigResultMapper(ConfigRepository repository, int kind) {
        this.repository = repository;
        this.fragment = null;
        this.kind = kind;
    }

    public ConfigResultMapper(Fragment fragment, int kind) {
        this.repository = null;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Boolean then(Task<ConfigEntry> task) {
        if (!task.isSuccessful()) return false;
        repository.primaryConfig.clear();
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (Boolean.TRUE.equals(newValue) && ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 8);
        }
        return true;
    }
}
