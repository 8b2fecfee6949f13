/*
 * Stores distinct non-null objects in one array using linear probing, where hash & mask gives each
 * object's home slot. add and remove start at that slot and step forward until they meet the key
 * or an empty slot. remove then closes the gap with shiftDelete so later probes still reach
 * displaced entries, and add doubles the table through rehash once size reaches threshold.
 */
package unnamed;

public final class OpenAddressHashSet<T> {
    public T[] table;
    public int mask;
    public int size;
    public int threshold;
    public final float loadFactor;

    @SuppressWarnings("unchecked")
    public OpenAddressHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;

        // mask only covers every slot when the capacity here is a power of two; with the defaults,
        // 16 slots give mask 15 and threshold 12.
        initialCapacity = HashCapacity.tableSizeFor(initialCapacity);
        mask = initialCapacity - 1;
        threshold = (int) (loadFactor * initialCapacity);
        table = (T[]) new Object[initialCapacity];
    }

    public OpenAddressHashSet() {
        this(16, 0.75f);
    }

    public final boolean shiftDelete(int i, T[] a, int mask) {
        size--;
        for (int i2 = i + 1; ; i2++) {
            int i3 = i2 & mask;
            T k = a[i3];
            if (k == null) {
                a[i] = null;
                return true;
            } else if (i <= i3 ? i >= (hash(k.hashCode()) & mask) || (hash(k.hashCode()) & mask) > i3 : i >= (hash(k.hashCode()) & mask) && (hash(k.hashCode()) & mask) > i3) {
                a[i] = k;
                i = i3;
            }
        }
    }

    public final Object[] toArray() {
        // Returns the live backing array, empty slots included as null.
        return table;
    }

    public final boolean add(T k) {
        T[] a = table;
        int mask = this.mask;
        int index = hash(k.hashCode()) & mask;
        T x = a[index];
        if (x != null) {
            if (x.equals(k)) {
                return false;
            }
            while (true) {
                index = (index + 1) & mask;
                x = a[index];
                if (x == null) {
                    break;
                }
                if (x.equals(k)) {
                    return false;
                }
            }
        }
        a[index] = k;
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    public final void rehash() {
        T[] a = table;
        int n = a.length;
        int newCap = n << 1;
        int newMask = newCap - 1;

        @SuppressWarnings("unchecked") T[] b = (T[]) new Object[newCap];
        int left = size;
        // Walks the old array from the end, skipping nulls, and stops once exactly size entries
        // have been moved into the doubled table.
        int j = n;
        while (true) {
            --j;
            if (left-- == 0) {
                break;
            }
            while (a[j] == null)
                --j;
            T key = a[j];

            int pos = hash(key.hashCode()) & newMask;
            if (b[pos] != null) {
                do {
                    pos = (pos + 1) & newMask;
                } while (b[pos] != null);
            }

            b[pos] = a[j];
        }
        mask = newMask;
        threshold = (int) (newCap * loadFactor);
        table = b;
    }

    public static int hash(int h) {
        final int i = h * -1640531527;
        return i ^ (i >>> 16);
    }

    public final boolean remove(T k) {
        T[] a = table;
        int mask = this.mask;
        int index = hash(k.hashCode()) & mask;
        T x = a[index];
        if (x == null) {
            return false;
        }
        if (x.equals(k)) {
            return shiftDelete(index, a, mask);
        }
        do {
            index = (index + 1) & mask;
            x = a[index];
            if (x == null) {

                return false;
            }
        } while (!x.equals(k));
        return shiftDelete(index, a, mask);
    }
}
