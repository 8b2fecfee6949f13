package unnamed;

import java.util.ArrayDeque;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A thread-safe pool of buffers: get reuses a released one or makes a new one, release keeps up
 * to maxSize of them, after the optional reset has cleared it.
 */
public class BufferPool<T> {

    private final int maxSize;
    private final Supplier<T> factory;
    private final Consumer<T> reset;
    private final ArrayDeque<T> pool = new ArrayDeque<>();

    public BufferPool(int maxSize, Supplier<T> factory, Consumer<T> reset) {
        this.maxSize = maxSize;
        this.factory = factory;
        this.reset = reset;
    }

    public synchronized T get() {
        T item = pool.poll();
        return item != null ? item : factory.get();
    }

    public synchronized void release(T item) {
        if (item == null || pool.size() >= maxSize) {
            return;
        }
        if (reset != null) {
            reset.accept(item);
        }
        pool.offer(item);
    }

    public synchronized void clear() {
        pool.clear();
    }
}
