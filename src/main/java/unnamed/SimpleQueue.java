package unnamed;

/**
 * The queue between a producer and a consumer of a reactive stream: offer adds one value, poll
 * takes the next or null when there is none (and may throw what a fused source throws).
 */
public interface SimpleQueue<T> {
    boolean offer(T value);

    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
