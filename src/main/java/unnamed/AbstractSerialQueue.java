/*
 * Abstract sink that is itself an atomic integer for subclass state; offer is final and always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractSerialQueue<T> extends AtomicInteger implements DisposableSink<T> {

    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
