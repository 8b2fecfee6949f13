package unnamed;

/**
 * A queue that an upstream can hand to its consumer in place of its own (fusion): a SimpleQueue
 * that also agrees on a fusion mode.
 */
public interface FuseableQueue<T> extends SimpleQueue<T> {
    /** The fusion mode granted out of the requested bits. */
    int requestFusion(int mode);
}
