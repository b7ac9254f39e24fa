// Stand-in for Firebase Remote Config's internals (Firebase is not rebuilt), under the name the
// app's copies of its code use: one set of config values; version is its fetch
// time.
package configmodel;

import java.util.Map;

public final class ConfigEntry {
    public final Long version;
    public final Map<String, String> values;

    public ConfigEntry(Long version, Map<String, String> values) {
        this.version = version;
        this.values = values;
    }
}
