/*
 * Adapts an ArrayMap to MapCollections, whose views call these hooks; each hook reads or changes
 * the backing map directly.
 */
package app.collections;

/**
 * The views of an ArrayMap.
 */
public final class ArrayMapCollections<K, V> extends MapCollections<K, V> {
    private final ArrayMap<K, V> map;

    public ArrayMapCollections(ArrayMap<K, V> map) {
        this.map = map;
    }

    @Override
    protected int colGetSize() {
        return map.size;
    }

    @Override
    protected Object colGetEntry(int index, int offset) {
        // Keys and values alternate in array: entry i keeps its key at 2i and its value at 2i+1,
        // so index 3 with offset 1 reads slot 7.
        return map.array[(index << 1) + offset];
    }

    @Override
    protected int colIndexOfKey(Object key) {
        return map.indexOfKey(key);
    }

    @Override
    protected int colIndexOfValue(Object value) {
        return map.indexOfValue(value);
    }

    @Override
    protected V colSetValue(int index, V value) {
        return map.setValueAt(index, value);
    }

    @Override
    protected void colRemoveAt(int index) {
        map.removeAt(index);
    }

    @Override
    protected void colClear() {
        map.clear();
    }
}
