/*
 * A Runnable list whose add and both remove overloads lock on the list itself. remove() returns
 * null on an empty list instead of throwing NoSuchElementException.
 */
package unnamed;

import java.util.LinkedList;
import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;

public class RunnableQueue extends LinkedList<Runnable> {

    /**
     * Weak keys let an entry disappear once its Thread is no longer reachable.
     */
    public static final WeakHashMap<Thread, RunnableQueue> threadInstances = new WeakHashMap<>();

    public TaskDrainingSemaphore looper;

    /**
     * Starts with zero permits, so an acquire blocks until something releases one.
     */
    public final Semaphore semaphore = new Semaphore(0);

    @Override
    public final boolean add(Runnable runnable) {
        synchronized (this) {
            // 添加时不进行去重
            return super.add(runnable);
        }
    }

    @Override
    public final Runnable remove() {
        synchronized (this) {
            if (isEmpty()) {
                return null;
            } else {
                return super.remove();
            }
        }
    }

    @Override
    public final boolean remove(Object runnable) {
        synchronized (this) {
            return super.remove(runnable);
        }
    }
}
