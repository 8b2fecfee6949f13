package unnamed;

/**
 * Rounds sizes up to powers of two, for ring buffers indexed by mask.
 */
public final class PowerOfTwo {

    private PowerOfTwo() {
    }

    /** The smallest power of two that is at least value (value at most 2^30), e.g. 9 gives 16. */
    public static int roundUp(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
