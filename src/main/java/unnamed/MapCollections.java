/*
 * Builds the standard Set and Collection views of a map (entries, keys, values) on top of a few
 * index-based abstract operations that a concrete array-backed map supplies. Every view reads
 * through elementAt(index, offset), where offset 0 selects the key and 1 the value at that index.
 * Writes go through removeAt, put, setValueAt or clearMap, so the views hold no data of their own
 * and reflect the map as it changes. Each view is created on first request and then reused.
 * Iterators walk indexes upward and adjust their position after a removal, so no element is
 * skipped.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MapCollections<K, V> {
    /**
     * Cached views, null until entrySet(), keySet() or values() first asks for them.
     */
    public EntrySet entrySet;
    public KeySet keySet;
    public ValuesView values;

    /**
     * Operations a subclass supplies; the views treat a negative result from indexOfKey or
     * indexOfValue as not found.
     */
    public abstract void clearMap();

    public abstract Object elementAt(int i, int i2);

    public abstract Map<K, V> getMap();

    public abstract int indexOfKey(Object obj);

    public abstract int indexOfValue(Object obj);

    public abstract void put(K k, V v);

    public abstract void removeAt(int i);

    public abstract V setValueAt(int i, V v);

    public abstract int size2();

    public MapCollections() {
    }

    /**
     * Iterates keys (offset 0) or values (offset 1) by index. The size is captured at creation and
     * only lowered by this iterator's own remove, so changes made to the map by other means are
     * not seen by hasNext.
     */
    public final class ArrayIterator<T> implements Iterator<T> {
        public boolean canRemove = false;
        public int cursor = 0;
        public final int offset;
        public int size;

        public ArrayIterator(int offset2) {
            this.offset = offset2;
            this.size = size2();
        }

        public boolean hasNext() {
            return this.cursor < this.size;
        }

        public T next() {
            T res = (T) elementAt(this.cursor, this.offset);
            this.cursor++;
            this.canRemove = true;
            return res;
        }

        /**
         * Steps the cursor back before removing, because removeAt shifts later entries down.
         * Example: with three entries, next() returns index 0 and moves the cursor to 1; remove()
         * then sets the cursor to 0 and size to 2, so the entry that was at index 1 is now at 0
         * and is what next() returns. canRemove stops a second remove, or one before any next().
         */
        public void remove() {
            if (this.canRemove) {
                int i = this.cursor - 1;
                this.cursor = i;
                this.size--;
                this.canRemove = false;
                removeAt(i);
                return;
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Acts as both the iterator and the entry it returns: next() hands back this same object,
     * whose getKey, getValue and setValue read the current index. An entry kept after the iterator
     * advances therefore shows the newer position, and its accessors throw before the first next()
     * and after remove().
     */
    public final class MapEntryIterator implements Iterator, Map.Entry<K, V> {
        public int last;
        public boolean canRemove = false;
        public int index = -1;

        /**
         * index starts at -1 and last at the final index, so hasNext holds while another index
         * remains; an empty map gives last -1 and no iterations.
         */
        public MapEntryIterator() {
            this.last = size2() - 1;
        }

        public boolean hasNext() {
            return this.index < this.last;
        }

        public Map.Entry<K, V> advance() {
            this.index++;
            this.canRemove = true;
            return this;
        }

        /**
         * After removeAt shifts later entries down, index and last both drop by one, so the next
         * advance lands on the entry that moved into this slot.
         */
        public void remove() {
            if (this.canRemove) {
                removeAt(this.index);
                this.index--;
                this.last--;
                this.canRemove = false;
                return;
            }
            throw new IllegalStateException();
        }

        public Object next() {
            return advance();
        }

        public K getKey() {
            if (this.canRemove) {
                return (K) elementAt(this.index, 0);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public V getValue() {
            if (this.canRemove) {
                return (V) elementAt(this.index, 1);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public final String toString() {
            return getKey() + "=" + getValue();
        }

        /**
         * Follows the Map.Entry hash rule of key hash XOR value hash, with 0 for a null key or
         * value, so it matches other entries holding an equal pair.
         */
        public final int hashCode() {
            if (this.canRemove) {
                int i = 0;
                int i2 = 0;
                Object key = elementAt(this.index, 0);
                Object value = elementAt(this.index, 1);
                if (key != null) {
                    i2 = key.hashCode();
                }
                if (value != null) {
                    i = value.hashCode();
                }
                return i2 ^ i;
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        /**
         * Compares key and value with Objects.equals, so a null key or value equals only null.
         */
        public final boolean equals(Object o) {
            if (!this.canRemove) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            } else if (!(o instanceof Map.Entry)) {
                return false;
            } else {
                Map.Entry<?, ?> key2 = (Map.Entry) o;
                return java.util.Objects.equals(key2.getKey(), MapCollections.this.elementAt(this.index, 0)) && java.util.Objects.equals(key2.getValue(), MapCollections.this.elementAt(this.index, 1));
            }
        }

        public V setValue(V object) {
            if (this.canRemove) {
                return MapCollections.this.setValueAt(this.index, object);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
    }

    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySet == null) {
            this.entrySet = new EntrySet();
        }
        return this.entrySet;
    }

    public Set<K> keySet() {
        if (this.keySet == null) {
            this.keySet = new KeySet();
        }
        return this.keySet;
    }

    /**
     * Copies one column (0 for keys, 1 for values) into a new array of exactly size2() elements.
     */
    public Object[] toArrayAt(int offset) {
        int N = size2();
        Object[] result = new Object[N];
        for (int i = 0; i < N; i++) {
            result[i] = elementAt(i, offset);
        }
        return result;
    }

    /**
     * Follows the Collection.toArray(T[]) contract: a too-small array is replaced by a new one of
     * the same component type with length size2(), and when the given array is longer, the slot
     * right after the last element is set to null. Example: two entries copied into a length-4
     * array fill slots 0 and 1, null slot 2 and leave slot 3 untouched.
     */
    public <T> T[] toArrayOf(T[] array, int offset) {
        int N = size2();
        if (array.length < N) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), N);
        }
        for (int i = 0; i < N; i++) {
            array[i] = (T) elementAt(i, offset);
        }
        if (array.length > N) {
            array[N] = null;
        }
        return array;
    }

    /**
     * Live key view: single lookups and removals go through indexOfKey and removeAt, bulk
     * operations go through the Map from getMap(), and adding throws because a key alone carries
     * no value.
     */
    public final class KeySet implements Set<K> {
        public KeySet() {
        }

        public boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            MapCollections.this.clearMap();
        }

        public boolean contains(Object object) {
            return MapCollections.this.indexOfKey(object) >= 0;
        }

        public boolean containsAll(Collection<?> collection) {
            return MapCollections.containsAllKeys(MapCollections.this.getMap(), collection);
        }

        public boolean equals(Object object) {
            return MapCollections.setEquals(this, object);
        }

        /**
         * Sum of key hashes with null counted as 0, the Set.hashCode rule, so it equals the hash
         * of any other set holding the same keys.
         */
        public int hashCode() {
            int result = 0;
            for (int i = MapCollections.this.size2() - 1; i >= 0; i--) {
                Object obj = MapCollections.this.elementAt(i, 0);
                result += obj == null ? 0 : obj.hashCode();
            }
            return result;
        }

        public boolean isEmpty() {
            return MapCollections.this.size2() == 0;
        }

        public Iterator<K> iterator() {
            return new ArrayIterator(0);
        }

        public boolean remove(Object object) {
            int index = MapCollections.this.indexOfKey(object);
            if (index < 0) {
                return false;
            }
            MapCollections.this.removeAt(index);
            return true;
        }

        public boolean removeAll(Collection<?> collection) {
            return MapCollections.removeAllKeys(MapCollections.this.getMap(), collection);
        }

        public boolean retainAll(Collection<?> collection) {
            return MapCollections.retainAllKeys(MapCollections.this.getMap(), collection);
        }

        public int size() {
            return MapCollections.this.size2();
        }

        public Object[] toArray() {
            return MapCollections.this.toArrayAt(0);
        }

        public <T> T[] toArray(T[] array) {
            return MapCollections.this.toArrayOf(array, 0);
        }
    }

    /**
     * Live value view; values may repeat, so remove drops only the single entry at the index that
     * indexOfValue reports.
     */
    public final class ValuesView implements Collection<V> {
        public ValuesView() {
        }

        public boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            MapCollections.this.clearMap();
        }

        public boolean contains(Object object) {
            return MapCollections.this.indexOfValue(object) >= 0;
        }

        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        public boolean isEmpty() {
            return MapCollections.this.size2() == 0;
        }

        public Iterator<V> iterator() {
            return new ArrayIterator(1);
        }

        public boolean remove(Object object) {
            int index = MapCollections.this.indexOfValue(object);
            if (index < 0) {
                return false;
            }
            MapCollections.this.removeAt(index);
            return true;
        }

        /**
         * On a match both the index and the bound are lowered, so the entry shifted into the
         * removed slot is tested next. Example: values [a, b, a] with collection {a} remove index
         * 0, test index 0 again (b, kept), then remove the a that is now at index 1.
         */
        public boolean removeAll(Collection<?> collection) {
            int N = MapCollections.this.size2();
            boolean changed = false;
            int i = 0;
            while (i < N) {
                if (collection.contains(MapCollections.this.elementAt(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    N--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }

        /**
         * Same index bookkeeping as removeAll, with the membership test inverted.
         */
        public boolean retainAll(Collection<?> collection) {
            int N = MapCollections.this.size2();
            boolean changed = false;
            int i = 0;
            while (i < N) {
                if (!collection.contains(MapCollections.this.elementAt(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    N--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }

        public int size() {
            return MapCollections.this.size2();
        }

        public Object[] toArray() {
            return MapCollections.this.toArrayAt(1);
        }

        public <T> T[] toArray(T[] array) {
            return MapCollections.this.toArrayOf(array, 1);
        }
    }

    /**
     * Reports a change by comparing the map's size before and after, so a collection of only
     * absent keys gives false.
     */
    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            map.remove(it.next());
        }
        return oldSize != map.size();
    }

    /**
     * Removes through the map's own keySet iterator, so that iterator's remove must work.
     */
    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return oldSize != map.size();
    }

    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!map.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Implements Set.equals as same size plus containment of every element of the other set. A
     * NullPointerException or ClassCastException raised while checking counts as not equal rather
     * than propagating.
     */
    public static <T> boolean setEquals(Set<T> set, Object object) {
        boolean z = true;
        if (set == object) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set<?> s = (Set) object;
        try {
            if (set.size() != s.size() || !set.containsAll(s)) {
                z = false;
            }
            return z;
        } catch (NullPointerException e) {
            return false;
        } catch (ClassCastException e2) {
            return false;
        }
    }

    /**
     * Entry view: contains requires both the key and the value to match, and addAll stores entries
     * through put. Single add, remove, bulk removal and toArray throw
     * UnsupportedOperationException.
     */
    public final class EntrySet implements Set<Map.Entry<K, V>> {
        public EntrySet() {
        }

        public boolean add(Map.Entry<K, V> map) {
            return putEntry(map);
        }

        /**
         * A change is judged by size alone, so a call whose entries leave the size unchanged
         * returns false even if values were overwritten.
         */
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            int oldSize = MapCollections.this.size2();
            for (Map.Entry<K, V> entry : collection) {
                MapCollections.this.put(entry.getKey(), entry.getValue());
            }
            return oldSize != MapCollections.this.size2();
        }

        public boolean putEntry(Map.Entry<K, V> e) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            MapCollections.this.clearMap();
        }

        public boolean contains(Object object) {
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry) object;
            int index = MapCollections.this.indexOfKey(e.getKey());
            if (index < 0) {
                return false;
            }
            return java.util.Objects.equals(MapCollections.this.elementAt(index, 1), e.getValue());
        }

        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        public boolean equals(Object object) {
            return MapCollections.setEquals(this, object);
        }

        /**
         * Sums key hash XOR value hash over all entries, the rule for a set of map entries,
         * matching MapEntryIterator.hashCode.
         */
        public int hashCode() {
            int result = 0;
            for (int i = MapCollections.this.size2() - 1; i >= 0; i--) {
                Object key = MapCollections.this.elementAt(i, 0);
                Object value = MapCollections.this.elementAt(i, 1);
                result += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
            }
            return result;
        }

        public boolean isEmpty() {
            return MapCollections.this.size2() == 0;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new MapEntryIterator();
        }

        public boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public int size() {
            return MapCollections.this.size2();
        }

        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        public <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }
    }

    public Collection<V> values() {
        if (this.values == null) {
            this.values = new ValuesView();
        }
        return this.values;
    }
}
