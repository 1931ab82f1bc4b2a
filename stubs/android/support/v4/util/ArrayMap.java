// Stand-in for android.support.v4.util.ArrayMap (support library support-compat, not served here; Glide uses it):
// a SimpleArrayMap that is also a java.util.Map.
package android.support.v4.util;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(SimpleArrayMap map) {
        super(map);
    }

    public boolean containsAll(Collection<?> collection) {
        for (Object key : collection) {
            if (!containsKey(key)) return false;
        }
        return true;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        ensureCapacity(mSize + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) put(entry.getKey(), entry.getValue());
    }

    public boolean removeAll(Collection<?> collection) {
        int oldSize = mSize;
        for (Object key : collection) remove(key);
        return oldSize != mSize;
    }

    public boolean retainAll(Collection<?> collection) {
        int oldSize = mSize;
        for (int i = mSize - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) removeAt(i);
        }
        return oldSize != mSize;
    }

    private abstract class IndexIterator<T> implements Iterator<T> {
        int mIndex = 0;
        boolean mCanRemove;

        abstract T elementAt(int index);

        @Override
        public boolean hasNext() {
            return mIndex < size();
        }

        @Override
        public T next() {
            if (!hasNext()) throw new NoSuchElementException();
            mCanRemove = true;
            return elementAt(mIndex++);
        }

        @Override
        public void remove() {
            if (!mCanRemove) throw new IllegalStateException();
            mCanRemove = false;
            removeAt(--mIndex);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new IndexIterator<Map.Entry<K, V>>() {
                    @Override
                    Map.Entry<K, V> elementAt(final int index) {
                        return new AbstractMap.SimpleEntry<K, V>(keyAt(index), valueAt(index)) {
                            @Override
                            public V setValue(V value) {
                                super.setValue(value);
                                return setValueAt(index, value);
                            }
                        };
                    }
                };
            }

            @Override
            public int size() {
                return ArrayMap.this.size();
            }
        };
    }

    @Override
    public Set<K> keySet() {
        return new AbstractSet<K>() {
            @Override
            public Iterator<K> iterator() {
                return new IndexIterator<K>() {
                    @Override
                    K elementAt(int index) {
                        return keyAt(index);
                    }
                };
            }

            @Override
            public int size() {
                return ArrayMap.this.size();
            }

            @Override
            public boolean contains(Object o) {
                return containsKey(o);
            }
        };
    }

    @Override
    public Collection<V> values() {
        return new AbstractCollection<V>() {
            @Override
            public Iterator<V> iterator() {
                return new IndexIterator<V>() {
                    @Override
                    V elementAt(int index) {
                        return valueAt(index);
                    }
                };
            }

            @Override
            public int size() {
                return ArrayMap.this.size();
            }
        };
    }
}
