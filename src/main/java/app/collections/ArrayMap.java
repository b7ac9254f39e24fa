/*
 * Map built on SimpleArrayMap storage that adds the Map interface. Its entry, key and value views
 * come from one ArrayMapCollections object created on first use. Each view is cached there, so
 * repeated calls return the same view object.
 */
package app.collections;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public ArrayMapCollections collections;

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(ArrayMap map) {
        super(map);
    }


    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        if (this.collections == null)
            this.collections = new ArrayMapCollections(this);
        MapCollections mC = this.collections;
        if (mC.entrySet == null)
            mC.entrySet = mC.new EntrySet();
        return mC.entrySet;
    }

    @Override
    public Set<K> keySet() {
        if (this.collections == null)
            this.collections = new ArrayMapCollections(this);
        MapCollections mC = this.collections;
        if(mC.keySet == null)
            mC.keySet = mC.new KeySet();
        return mC.keySet;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Reserves room for every incoming entry at once, then puts them one by one. Keys that are
        // already present or repeated still count, so capacity may exceed the final size.
        int length = size + map.size();
        ensureCapacity(length);

        for (Entry<? extends K, ? extends V> entry : map.entrySet())
            put(entry.getKey(), entry.getValue());

    }

    @Override
    public Collection<V> values() {
        if (this.collections == null)
            this.collections = new ArrayMapCollections(this);
        MapCollections mC = this.collections;
        if(mC.values == null)
            mC.values = mC.new Values();
        return mC.values;
    }
}
