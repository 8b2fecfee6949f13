/*
 * Wraps a Disposable as a Future so cancel disposes it; no value is ever produced, so both get
 * methods return null.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class DisposableFuture implements Future<Object> {
    public final Disposable disposable;

    public DisposableFuture(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        this.disposable.dispose();
        // Returns false even after disposing, and isDone and isCancelled stay false.
        return false;
    }

    @Override
    public Object get(long timeout, @NonNull TimeUnit unit) {
        return null;
    }

    @Override
    public Object get() {
        return null;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
