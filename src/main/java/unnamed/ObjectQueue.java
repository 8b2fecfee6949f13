/*
 * Wraps a LinkedList-backed queue, and snapshot returns its current elements as a new array.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class ObjectQueue<T> {
    public Queue<T> queue;

    public ObjectQueue(int bufSize) {
        this.queue = new LinkedList<>();
    }

    public Object[] snapshot() {
        return this.queue.toArray();
    }
}
