// Stand-in for Firebase Remote Config's internals (Firebase is not rebuilt), under the name the
// app's copies of its code use: primaryConfig holds the fetched config,
// secondaryConfig (also configStore) the activated one that the getters read over the app's
// defaults. A fetch takes the values set with setServerValues (there is no network); activation
// runs through the app's copies of Firebase's steps (ListenerAdapter, AdPaidTaskHandler,
// ConfigResultMapper). Stores answer at once on the caller's thread.
package config;

import app.splash.UiCallback;
import app.ui.callbacks.ListenerAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import configmodel.ConfigEntry;

public class ConfigRepository {
    public final Executor executor = Runnable::run;
    public final Store primaryConfig = new Store();
    public final Store secondaryConfig = new Store();
    public final Store configStore = secondaryConfig;
    protected final Map<String, String> defaults = new HashMap<>();
    protected final Map<String, String> server = new HashMap<>();
    private long lastFetchTime;

    /** Fetches the server's values into primaryConfig, then activates them. */
    @SuppressWarnings("unchecked")
    public Task<Boolean> fetchAndActivate() {
        // The fetch time is the version: each fetch gets a new one.
        lastFetchTime = Math.max(System.currentTimeMillis(), lastFetchTime + 1);
        Task<Object> response = (Task<Object>) (Task<?>) primaryConfig.put(new ConfigEntry(lastFetchTime, new HashMap<>(server)))
                .onSuccessTask(executor, (com.google.android.gms.tasks.SuccessContinuation) new UiCallback(new a_2.a_3(), 0));
        // As in Firebase, the fetch answers nothing (null) to the activation that follows it.
        Task<Object> fetched = response.onSuccessTask(executor, unusedResponse -> Tasks.forResult(null));
        return (Task<Boolean>) (Task<?>) fetched.onSuccessTask(executor, new ListenerAdapter(this, 0));
    }

    /** The app's defaults overlaid with the activated values. */
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>(defaults);
        ConfigEntry entry = secondaryConfig.entry;
        if (entry != null) all.putAll(entry.values);
        return all;
    }

    public String getString(String key) {
        String value = getAll().get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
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
