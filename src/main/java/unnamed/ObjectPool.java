package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A small pool of reusable objects: acquire takes one back from the pool or creates it, offer
 * returns it (up to 20 are kept).
 */
public abstract class ObjectPool<T> {

    private static final int MAX_SIZE = 20;

    private final Queue<T> pool = new ArrayDeque<>(MAX_SIZE);

    public abstract T create();

    public T acquire() {
        T result = pool.poll();
        return result != null ? result : create();
    }

    public void offer(T item) {
        if (pool.size() < MAX_SIZE) {
            pool.offer(item);
        }
    }
}
