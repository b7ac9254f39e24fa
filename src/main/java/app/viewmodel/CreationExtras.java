package app.viewmodel;

import java.util.Map;

/**
 * Extras handed to a view-model factory: a plain map from key to value. The map is the library's
 * own, so a ViewModelProvider that copies these extras keeps the values.
 */
public class CreationExtras extends androidx.lifecycle.viewmodel.CreationExtras {
    public final Map<Key<?>, Object> mMap = getMap$lifecycle_viewmodel_release();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(Key<T> key) {
        return (T) mMap.get(key);
    }
}
