// Stand-in for Firebase Remote Config's internals (Firebase is not rebuilt), under the name the
// app's copies of its code use: primaryConfig holds the fetched config,
// secondaryConfig (also configStore) the activated one that getBoolean reads. Stores answer at
// once on the caller's thread.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import configmodel.ConfigEntry;

public class ConfigRepository {
    public final Executor executor = Runnable::run;
    public final Store primaryConfig = new Store();
    public final Store secondaryConfig = new Store();
    public final Store configStore = secondaryConfig;

    public boolean getBoolean(String key) {
        ConfigEntry entry = secondaryConfig.entry;
        String value = entry == null ? null : entry.values.get(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public static final class Store {
        private ConfigEntry entry;

        public Task<ConfigEntry> load() {
            return Tasks.forResult(entry);
        }

        public Task<ConfigEntry> put(ConfigEntry value) {
            entry = value;
            return Tasks.forResult(value);
        }

        public void clear() {
            entry = null;
        }
    }
}
