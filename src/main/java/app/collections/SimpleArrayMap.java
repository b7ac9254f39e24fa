package app.collections;

import java.util.Map;

import app.billing.ack.MiscUtils;

/**
 * Map kept in two arrays, as ArraySet keeps a set: hashes sorted ascending, and array holding each
 * key at 2 * index and its value right after it. Lookups binary-search the hashes.
 */
public class SimpleArrayMap<K, V> {
    public int[] hashes;
    public Object[] array;
    public int size;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        this.hashes = new int[capacity];
        this.array = new Object[capacity << 1];
    }

    public SimpleArrayMap(SimpleArrayMap<? extends K, ? extends V> map) {
        this(map == null ? 0 : map.size);
        if (map != null) {
            for (int i = 0; i < map.size; i++)
                put(map.keyAt(i), map.valueAt(i));
        }
    }

    /**
     * The key's index, or the complement of where it would be inserted. Keys with equal hashes sit
     * next to each other, and a miss inserts after their run.
     */
    public int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        int index = MiscUtils.binarySearch(this.size, this.hashes, hash);
        if (index < 0)
            return index;
        if (equal(key, this.array[index << 1]))
            return index;
        int end;
        for (end = index + 1; end < this.size && this.hashes[end] == hash; end++) {
            if (equal(key, this.array[end << 1]))
                return end;
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (equal(key, this.array[i << 1]))
                return i;
        }
        return ~end;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (equal(value, this.array[(i << 1) + 1]))
                return i;
        }
        return -1;
    }

    /** Makes room for at least this many mappings without changing the contents. */
    public void ensureCapacity(int minimumCapacity) {
        if (this.hashes.length < minimumCapacity)
            resize(minimumCapacity);
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) this.array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) this.array[(index << 1) + 1];
    }

    public V setValueAt(int index, V value) {
        V old = valueAt(index);
        this.array[(index << 1) + 1] = value;
        return old;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : null;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /** Replaces the value of a present key and returns the old one; else inserts and returns null. */
    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0)
            return setValueAt(index, value);
        index = ~index;
        if (this.size >= this.hashes.length)
            // the same growth steps as ArraySet: 4, then 8, then by half
            resize(this.size >= 8 ? this.size + (this.size >> 1) : this.size >= 4 ? 8 : 4);
        if (index < this.size) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, this.size - index);
            System.arraycopy(this.array, index << 1, this.array, (index + 1) << 1, (this.size - index) << 1);
        }
        this.hashes[index] = key == null ? 0 : key.hashCode();
        this.array[index << 1] = key;
        this.array[(index << 1) + 1] = value;
        this.size++;
        return null;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * Removes the mapping at the index and returns its value. Like ArraySet, the arrays shrink when
     * their capacity exceeds 8 and under a third of it is used.
     */
    public V removeAt(int index) {
        V old = valueAt(index);
        int last = this.size - 1;
        if (index < last) {
            System.arraycopy(this.hashes, index + 1, this.hashes, index, last - index);
            System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (last - index) << 1);
        }
        this.array[last << 1] = null;
        this.array[(last << 1) + 1] = null;
        this.size = last;
        if (this.hashes.length > 8 && this.size < this.hashes.length / 3)
            resize(this.size > 8 ? this.size + (this.size >> 1) : 8);
        return old;
    }

    public int size() {
        return this.size;
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    public void clear() {
        this.hashes = new int[0];
        this.array = new Object[0];
        this.size = 0;
    }

    /** Equal to any Map holding the same mappings. */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Map))
            return false;
        Map<?, ?> map = (Map<?, ?>) o;
        if (this.size != map.size())
            return false;
        for (int i = 0; i < this.size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            Object other = map.get(key);
            if (!equal(value, other) || (other == null && !map.containsKey(key)))
                return false;
        }
        return true;
    }

    /** Sum of key hash XOR value hash over the mappings, as Map requires. */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < this.size; i++) {
            Object value = valueAt(i);
            result += this.hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < this.size; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(keyAt(i)).append('=').append(valueAt(i));
        }
        return sb.append('}').toString();
    }

    private void resize(int capacity) {
        int[] oldHashes = this.hashes;
        Object[] oldArray = this.array;
        this.hashes = new int[capacity];
        this.array = new Object[capacity << 1];
        System.arraycopy(oldHashes, 0, this.hashes, 0, this.size);
        System.arraycopy(oldArray, 0, this.array, 0, this.size << 1);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
