package unnamed;

/**
 * An upstream that offers its own queue to the consumer (fusion): requestFusion answers the mode
 * granted out of the requested bits (0 none, 1 synchronous, 2 asynchronous).
 */
public interface QueueDisposable<T> extends SimpleQueue<T>, Disposable {
    int requestFusion(int mode);
}
