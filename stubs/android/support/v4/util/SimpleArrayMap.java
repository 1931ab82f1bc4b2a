// Stand-in for android.support.v4.util.SimpleArrayMap (support library support-compat, not served here; Glide uses it):
// a map kept in two parallel arrays, with index access (keyAt / valueAt / setValueAt / removeAt).
package android.support.v4.util;

import java.util.Arrays;
import java.util.Map;

public class SimpleArrayMap<K, V> {
    int[] mHashes;
    Object[] mArray;
    int mSize;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        mHashes = new int[Math.max(capacity, 4)];
        mArray = new Object[mHashes.length * 2];
    }

    public SimpleArrayMap(SimpleArrayMap<K, V> map) {
        this(map != null ? map.mSize : 0);
        if (map != null) putAll(map);
    }

    /**
     * Scans linearly in insertion order. The support library keeps mHashes sorted and
     * binary-searches it, so there keyAt(i) and valueAt(i) follow hash order, not the order of
     * put.
     */
    int indexOf(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        for (int i = 0; i < mSize; i++) {
            if (mHashes[i] == hash) {
                Object k = mArray[i << 1];
                if (key == null ? k == null : key.equals(k)) return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the arrays at their current capacity. The library's clear also drops them back to
     * empty arrays.
     */
    public void clear() {
        Arrays.fill(mArray, 0, mSize << 1, null);
        mSize = 0;
    }

    public void ensureCapacity(int minimumCapacity) {
        if (mHashes.length < minimumCapacity) {
            mHashes = Arrays.copyOf(mHashes, minimumCapacity);
            mArray = Arrays.copyOf(mArray, minimumCapacity * 2);
        }
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public int indexOfKey(Object key) {
        return indexOf(key);
    }

    int indexOfValue(Object value) {
        for (int i = 0; i < mSize; i++) {
            Object v = mArray[(i << 1) + 1];
            if (value == null ? v == null : value.equals(v)) return i;
        }
        return -1;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) mArray[(index << 1) + 1] : null;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) mArray[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) mArray[(index << 1) + 1];
    }

    @SuppressWarnings("unchecked")
    public V setValueAt(int index, V value) {
        index = (index << 1) + 1;
        V old = (V) mArray[index];
        mArray[index] = value;
        return old;
    }

    public boolean isEmpty() {
        return mSize <= 0;
    }

    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        int index = indexOf(key);
        if (index >= 0) {
            index = (index << 1) + 1;
            V old = (V) mArray[index];
            mArray[index] = value;
            return old;
        }
        if (mSize >= mHashes.length) ensureCapacity(mSize < 4 ? 8 : mSize + (mSize >> 1) + 1);
        mHashes[mSize] = key == null ? 0 : key.hashCode();
        mArray[mSize << 1] = key;
        mArray[(mSize << 1) + 1] = value;
        mSize++;
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        int n = array.mSize;
        ensureCapacity(mSize + n);
        for (int i = 0; i < n; i++) put(array.keyAt(i), array.valueAt(i));
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * Never shrinks the arrays. The library reallocates smaller ones once the map falls under a
     * third full.
     */
    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        V old = (V) mArray[(index << 1) + 1];
        int moved = mSize - index - 1;
        if (moved > 0) {
            System.arraycopy(mHashes, index + 1, mHashes, index, moved);
            System.arraycopy(mArray, (index + 1) << 1, mArray, index << 1, moved << 1);
        }
        mSize--;
        mArray[mSize << 1] = null;
        mArray[(mSize << 1) + 1] = null;
        return old;
    }

    public int size() {
        return mSize;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> map = (SimpleArrayMap<?, ?>) object;
            if (size() != map.size()) return false;
            for (int i = 0; i < mSize; i++) {
                Object key = keyAt(i), mine = valueAt(i);
                int other = map.indexOfKey(key);
                if (other < 0) return false;
                Object theirs = map.valueAt(other);
                if (mine == null ? theirs != null : !mine.equals(theirs)) return false;
            }
            return true;
        }
        if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) object;
            if (size() != map.size()) return false;
            for (int i = 0; i < mSize; i++) {
                Object key = keyAt(i), mine = valueAt(i);
                Object theirs = map.get(key);
                if (mine == null ? theirs != null || !map.containsKey(key) : !mine.equals(theirs)) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < mSize; i++) {
            Object value = mArray[(i << 1) + 1];
            result += mHashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) return "{}";
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < mSize; i++) {
            if (i > 0) sb.append(", ");
            Object key = keyAt(i), value = valueAt(i);
            sb.append(key == this ? "(this Map)" : key).append('=').append(value == this ? "(this Map)" : value);
        }
        return sb.append('}').toString();
    }
}
