/*
 * Adapts an ArraySet to MapCollections, treating each element as both its own key and its own
 * value.
 */
package app.collections;

/**
 * The views of an ArraySet, whose elements serve as both keys and values.
 */
public final class ArraySetCollections<E> extends MapCollections<E, E> {
    private final ArraySet<E> set;

    public ArraySetCollections(ArraySet<E> set) {
        this.set = set;
    }

    @Override
    protected int colGetSize() {
        return set.size;
    }

    @Override
    protected Object colGetEntry(int index, int offset) {
        // The offset is ignored: each slot holds one element, so key and value reads return the
        // same entry.
        return set.array[index];
    }

    @Override
    protected int colIndexOfKey(Object key) {
        return set.indexOf(key);
    }

    @Override
    protected int colIndexOfValue(Object value) {
        return set.indexOf(value);
    }

    @Override
    protected E colSetValue(int index, E value) {
        // Writing a value would replace the element itself, so writes through the views are
        // refused.
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    protected void colRemoveAt(int index) {
        set.removeAt(index);
    }

    @Override
    protected void colClear() {
        set.clear();
    }
}
