/*
 * Gives an array-backed owner Map-style entry, key and value collections through seven abstract
 * col* operations on its index-addressed slots. Each view passes size, membership, removal and
 * clear straight to those operations. ArrayIterator walks the slots from index 0 up to colGetSize
 * and builds a MapEntry per step for the entry view. Iterators and entries hold only an index, so
 * they see the owner's contents at the moment of each call.
 */
package app.collections;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Entry, key and value views over an array-backed map or set. The views keep no data: they reach
 * the owner's slots by index through the col* methods, so they always show its current contents.
 */
public abstract class MapCollections<K, V> {
    public EntrySet entrySet;
    public KeySet keySet;
    public Values values;

    protected abstract int colGetSize();

    /** The key (offset 0) or the value (offset 1) at the index. */
    protected abstract Object colGetEntry(int index, int offset);

    protected abstract int colIndexOfKey(Object key);

    protected abstract int colIndexOfValue(Object value);

    protected abstract V colSetValue(int index, V value);

    protected abstract void colRemoveAt(int index);

    protected abstract void colClear();

    /** Walks the slots in index order; offset -1 yields entries, 0 keys, 1 values. */
    final class ArrayIterator<T> implements Iterator<T> {
        final int offset;
        int index;
        boolean canRemove;

        ArrayIterator(int offset) {
            this.offset = offset;
        }

        @Override
        public boolean hasNext() {
            // Size is read on each call, so the bound shrinks when remove() takes a slot out
            // mid-walk.
            return index < colGetSize();
        }

        @Override
        @SuppressWarnings("unchecked")
        public T next() {
            if (!hasNext())
                throw new NoSuchElementException();
            // The entry view gets a new MapEntry for the current index, while keys and values are
            // read straight from the slot.
            Object result = offset < 0 ? new MapEntry(index) : colGetEntry(index, offset);
            index++;
            canRemove = true;
            return (T) result;
        }

        @Override
        public void remove() {
            // Allowed once per next(): for example, after next() returns slot 2 the index is 3,
            // and remove() takes out slot 2 and leaves the index at 2.
            if (!canRemove)
                throw new IllegalStateException();
            // The slots after the removed one move down by one, so the next one is at index - 1.
            colRemoveAt(--index);
            // A second remove() without a next() in between throws rather than deleting another
            // slot.
            canRemove = false;
        }
    }

    /** The entry at an index; it writes values through to the owner. */
    final class MapEntry implements Map.Entry<K, V> {
        /**
         * Only the index is kept, so each getter reads whatever the owner holds at that index when
         * called, not at creation.
         */
        final int index;

        MapEntry(int index) {
            this.index = index;
        }

        @Override
        @SuppressWarnings("unchecked")
        public K getKey() {
            return (K) colGetEntry(index, 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        public V getValue() {
            return (V) colGetEntry(index, 1);
        }

        @Override
        public V setValue(V value) {
            return colSetValue(index, value);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry))
                return false;
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            K key = getKey();
            V value = getValue();
            // Null-safe on both sides and compares against any Map.Entry implementation, as the
            // Map.Entry contract asks.
            return (key == null ? e.getKey() == null : key.equals(e.getKey()))
                    && (value == null ? e.getValue() == null : value.equals(e.getValue()));
        }

        @Override
        public int hashCode() {
            K key = getKey();
            V value = getValue();
            // XOR of the two hashes, matching Map.Entry's contract so this entry hashes like an
            // equal entry from another map.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new ArrayIterator<>(-1);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public void clear() {
            colClear();
        }
    }

    public final class KeySet extends AbstractSet<K> {
        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator<>(0);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean contains(Object o) {
            // Any negative index counts as a miss.
            return colIndexOfKey(o) >= 0;
        }

        @Override
        public boolean remove(Object o) {
            int index = colIndexOfKey(o);
            if (index < 0)
                return false;
            colRemoveAt(index);
            return true;
        }

        @Override
        public void clear() {
            colClear();
        }
    }

    /**
     * With no remove override, AbstractCollection.remove finds the value through this iterator and
     * deletes it with ArrayIterator.remove.
     */
    public final class Values extends AbstractCollection<V> {
        @Override
        public Iterator<V> iterator() {
            return new ArrayIterator<>(1);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean contains(Object o) {
            return colIndexOfValue(o) >= 0;
        }

        @Override
        public void clear() {
            colClear();
        }
    }
}
