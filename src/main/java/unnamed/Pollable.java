package unnamed;

/**
 * A {@link SimpleQueue} that the stream operators own and poll from one thread.
 */
public interface Pollable<T> extends SimpleQueue<T> {
}
