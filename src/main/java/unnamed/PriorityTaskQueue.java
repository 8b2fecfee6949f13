package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * A blocking queue that hands out tasks by priority: Comparable tasks in their natural order;
 * tasks that are not Comparable count as equal, so their order is left to the queue.
 */
public class PriorityTaskQueue<E> extends PriorityBlockingQueue<E> {
    private static final long serialVersionUID = 1L;

    public PriorityTaskQueue() {
        super(11, (a, b) -> {
            if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
                @SuppressWarnings("unchecked")
                Comparable<Object> comparable = (Comparable<Object>) a;
                return comparable.compareTo(b);
            }
            return 0;
        });
    }
}
