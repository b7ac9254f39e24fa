// Stand-in for Firebase Remote Config's internals (Firebase is not rebuilt), under the name the
// app's copies of its code use: the step after a config was activated: on success the
// fetched config is cleared and the answer is true.
package mappers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import config.ConfigRepository;
import configmodel.ConfigEntry;

public final class ConfigResultMapper implements Continuation<ConfigEntry, Boolean> {
    public final ConfigRepository repository;
    public final int kind;

    public ConfigResultMapper(ConfigRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Boolean then(Task<ConfigEntry> task) {
        if (!task.isSuccessful()) return false;
        repository.primaryConfig.clear();
        return true;
    }
}
