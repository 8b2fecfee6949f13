package unnamed;

/**
 * A queue that an upstream can hand to its consumer in place of its own (fusion): offer and poll
 * values, ask whether it is empty, clear it, and agree on a fusion mode.
 */
public interface sq1<T> {
    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();

    /** The fusion mode granted out of the requested bits. */
    int requestFusion(int mode);
}
