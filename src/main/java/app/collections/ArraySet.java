/*
 * Set that stores elements in two parallel arrays: hashes holds each element's hash code in
 * ascending order, and array holds the element at the same index. A lookup binary-searches the
 * hash, then scans the run of equal hashes for an equal element. Inserts and removals shift both
 * arrays together. Capacity grows from 4 to 8 and then by half again, and shrinks when a large
 * array falls under a third full. Freed arrays of capacity 4 or 8 go into static, class-locked
 * caches that all instances share and that allocArrays reuses.
 */
package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import app.billing.ack.MiscUtils;

public final class ArraySet<E> implements Collection<E>, Set<E> {
    /**
     * Head of a linked list of freed capacity-4 arrays. In each cached Object[], slot 0 points to
     * the next one and slot 1 holds its int[] of hashes. baseCacheSize counts them, and
     * recycleArrays stops adding at 10.
     */
    public static Object[] baseCache;
    public static int baseCacheSize;

    /**
     * Same kind of cache for capacity-8 arrays, also capped at 10.
     */
    public static Object[] twiceBaseCache;
    public static int twiceBaseCacheSize;

    public static final int[] emptyInts = new int[0];
    public static final Object[] emptyObjects = new Object[0];

    public ArraySetCollections collections;

    /**
     * Elements and their hashes share an index. Both arrays may be longer than size, and slots
     * from size onward are unused.
     */
    public Object[] array;
    public int[] hashes;

    public int size;

    public ArraySet() {
        this(0);
    }

    /**
     * Capacity 0 shares the empty arrays and allocates nothing until the first add. Any other
     * value goes through allocArrays and may reuse a cached pair.
     */
    public ArraySet(int initialCapacity) {
        if (initialCapacity == 0) {
            this.hashes = emptyInts;
            this.array = emptyObjects;
        } else {
            allocArrays(initialCapacity);
        }
        this.size = 0;
    }

    /**
     * Caches only arrays of length 4 or 8, and only while that cache holds fewer than 10; other
     * arrays are left to the garbage collector. The freed Object[] itself becomes the cache node,
     * so callers must copy out of it first. Slots 2 to oSize-1 are cleared, and slots from oSize
     * onward are expected to be null already.
     */
    public static void recycleArrays(int[] hashes, Object[] array, int oSize) {
        if (hashes.length == 8) {
            synchronized (ArraySet.class) {
                if (twiceBaseCacheSize < 10) {
                    array[0] = twiceBaseCache;
                    array[1] = hashes;
                    for (int i = oSize - 1; i >= 2; --i)
                        array[i] = null;
                    twiceBaseCache = array;
                    ++twiceBaseCacheSize;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (ArraySet.class) {
                if (baseCacheSize < 10L) {
                    array[0] = baseCache;
                    array[1] = hashes;
                    for (int i = oSize - 1; i >= 2; --i)
                        array[i] = null;
                    baseCache = array;
                    ++baseCacheSize;
                }
            }
        }
    }

    @Override
    public boolean add(E value) {
        int hash;
        int index;
        if (value == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            hash = value.hashCode();
            index = indexOfKey(hash, value);
        }
        if (index >= 0)
            return false;
        index = ~index;
        // Grows only when full: a size below 4 gives 4, below 8 gives 8, and otherwise 1.5 times,
        // so 8 becomes 12 and 12 becomes 18.
        if (this.size >= this.hashes.length) {
            int n = 8;
            if (this.size >= 8) {
                n = this.size + (this.size >> 1);
            } else if (this.size < 4) {
                n = 4;
            }
            Object[] arrayObject = this.array;
            int[] arrayInt = this.hashes;
            allocArrays(n);
            if (this.hashes.length > 0) {
                System.arraycopy(arrayInt, 0, this.hashes, 0, arrayInt.length);
                System.arraycopy(arrayObject, 0, this.array, 0, arrayObject.length);
            }
            // Recycled only after the copy above, because recycling overwrites slots 0 and 1 of
            // the old element array.
            recycleArrays(arrayInt, arrayObject, this.size);
        }
        if (index < this.size) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, this.size - index);
            System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
        }
        this.hashes[index] = hash;
        this.array[index] = value;
        ++this.size;
        return true;
    }

    public boolean addAll(Collection<? extends E> collection) {
        // Grows once, before the adds, to fit every incoming element, duplicates included, so the
        // adds below do not grow one by one. Returns true if at least one add changed the set.
        int i = this.size + collection.size();
        if (this.hashes.length < i) {
            Object[] arrayObject = this.array;
            int[] arrayInt = this.hashes;
            allocArrays(i);
            if (this.size > 0) {
                System.arraycopy(arrayInt, 0, this.hashes, 0, this.size);
                System.arraycopy(arrayObject, 0, this.array, 0, this.size);
            }
            recycleArrays(arrayInt, arrayObject, this.size);
        }

        boolean result = false;
        Iterator<? extends E> it = collection.iterator();
        while (it.hasNext())
            result |= add(it.next());
        return result;
    }

    /**
     * For size 4 or 8, takes the head of the matching cache. That node becomes this.array, its
     * slot 0 gives the next head and its slot 1 gives the hashes. Both slots are then nulled so
     * the reused array starts empty. Other sizes, or an empty cache, get new arrays.
     */
    public void allocArrays(int size) {
        if (size == 8) {
            synchronized (ArraySet.class) {
                if (twiceBaseCache != null) {
                    Object[] array = twiceBaseCache;
                    this.array = array;

                    twiceBaseCache = (Object[]) array[0];
                    this.hashes = (int[]) array[1];

                    array[1] = null;
                    array[0] = null;

                    --twiceBaseCacheSize;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArraySet.class) {
                if (baseCache != null) {
                    Object[] array = baseCache;
                    this.array = array;

                    baseCache = (Object[]) array[0];
                    this.hashes = (int[]) array[1];

                    array[0] = null;
                    array[1] = null;

                    --baseCacheSize;
                    return;
                }
            }
        }
        this.hashes = new int[size];
        this.array = new Object[size];
    }

    @Override
    public void clear() {
        if (this.size != 0) {
            recycleArrays(this.hashes, this.array, this.size);
            this.hashes = emptyInts;
            this.array = emptyObjects;
            this.size = 0;
        }
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next()))
                return false;
        }
        return true;
    }

    /**
     * Equal hashes form one contiguous run because hashes is sorted, so after the search hits one
     * of them the method scans forward, then backward, for an equal element. A negative search
     * result is returned unchanged. With no match it returns ~end, the slot after the run. For
     * example, hashes [3, 5, 5, 9] and an unequal value with hash 5 give end 3 and a result of -4.
     */
    public int indexOfKey(int hash, Object value) {
        int size = this.size;
        if (size == 0)
            return -1;

        int index = MiscUtils.binarySearch(size, this.hashes, hash);
        if (index < 0)
            return index;

        if (value.equals(this.array[index]))
            return index;

        int end;
        for (end = index + 1; end < size && this.hashes[end] == hash; ++end) {
            if (value.equals(this.array[end]))
                return end;
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; --i) {
            if (value.equals(this.array[i]))
                return i;
        }
        return ~end;
    }

    /**
     * Same search as indexOfKey but with hash 0, matching null by identity so non-null elements
     * whose hash is 0 are skipped.
     */
    public int indexOfNull() {
        int size = this.size;
        if (size == 0)
            return -1;

        int index = MiscUtils.binarySearch(size, this.hashes, 0);
        if (index < 0)
            return index;

        if (this.array[index] == null)
            return index;

        int end;
        for (end = index + 1; end < size && this.hashes[end] == 0; ++end) {
            if (this.array[end] == null)
                return end;
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == 0; --i) {
            if (this.array[i] == null)
                return i;
        }
        return ~end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o instanceof Set) {
            Set set = (Set) o;
            if (this.size != set.size())
                return false;

            try {
                for (int i = 0; i < this.size; ++i) {
                    Object mine = this.array[i];
                    if (!set.contains(mine))
                        return false;
                }
                return true;
            } catch (NullPointerException | ClassCastException ex) {
                return false;
            }
        }
        return false;
    }

    public void removeAt(int index) {
        Object old = this.array[index];
        // Removing the last element recycles the arrays and falls back to the shared empty ones.
        if (this.size <= 1) {
            recycleArrays(this.hashes, this.array, this.size);
            this.hashes = emptyInts;
            this.array = emptyObjects;
            this.size = 0;
        } else {
            // Shrinks when capacity is above 8 and size is under a third of it. The new capacity
            // is 8, or 1.5 times the size when size exceeds 8, so capacity 30 with size 9 gives
            // 13.
            if ((this.hashes.length > 8) && (this.size < (this.hashes.length / 3))) {
                int n = this.size;
                int m = 8;
                if (n > 8)
                    m = this.size + (this.size >> 1);
                Object[] arrayObject = this.array;
                int[] arrayInt = this.hashes;
                allocArrays(m);
                --this.size;
                if (index > 0) {
                    System.arraycopy(arrayInt, 0, this.hashes, 0, index);
                    System.arraycopy(arrayObject, 0, this.array, 0, index);
                }
                if (index < this.size) {
                    System.arraycopy(arrayInt, index + 1, this.hashes, index, this.size - index);
                    System.arraycopy(arrayObject, index + 1, this.array, index, this.size - index);
                }
            } else {
                --this.size;
                if (index < this.size) {
                    System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                    System.arraycopy(this.array, index + 1, this.array, index, this.size - index);
                }
                // Clears the vacated last slot so no stale reference stays past size.
                this.array[this.size] = null;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = 0;
        int[] hashes = this.hashes;
        int s = this.size;
        for (int i = 0; i < s; ++i)
            result += hashes[i];
        return result;
    }

    public int indexOf(Object value) {
        return (value == null) ? indexOfNull() : indexOfKey(value.hashCode(), value);
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public Iterator<E> iterator() {
        if (this.collections == null)
            this.collections = new ArraySetCollections(this);
        MapCollections mC =  this.collections;
        if (mC.keySet == null)
            mC.keySet = mC.new KeySet();
        return mC.keySet.iterator();
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = false;
        Iterator<?> it = collection.iterator();
        while (it.hasNext())
            result |= remove(it.next());
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean result = false;
        for (int i = this.size - 1; i >= 0; --i) {
            Object element = this.array[i];
            if (!collection.contains(element)) {
                removeAt(i);
                result = true;
            }
        }
        return result;
    }

    public int size() {
        return this.size;
    }

    public Object[] toArray() {
        Object[] result = new Object[this.size];
        System.arraycopy(this.array, 0, result, 0, this.size);
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty())
            return "{}";

        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0)
                sb.append(", ");
            Object value = this.array[i];
            if (value != this)
                sb.append(value);
            else
                sb.append("(this Set)");
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // An array that is too small is replaced by a new one of the same component type. A larger
        // one gets null right after the last element.
        if (array.length < this.size) {
            Class<?> ty = array.getClass().getComponentType();
            array = (T[]) Array.newInstance(ty, this.size);
        }
        System.arraycopy(this.array, 0, array, 0, this.size);
        if (array.length > this.size)
            array[this.size] = null;
        return array;
    }
}
