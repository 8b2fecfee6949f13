package unnamed;

/**
 * Table sizes for the power-of-two hash tables such as {@link OpenAddressHashSet}.
 */
public final class HashCapacity {
    private static final int MAXIMUM_CAPACITY = 1 << 30;

    private HashCapacity() {
    }

    /** The smallest power of two that is at least {@code capacity}; 1 for values below 2. */
    public static int tableSizeFor(int capacity) {
        if (capacity <= 1) {
            return 1;
        }
        if (capacity >= MAXIMUM_CAPACITY) {
            return MAXIMUM_CAPACITY;
        }
        return Integer.highestOneBit(capacity - 1) << 1;
    }
}
